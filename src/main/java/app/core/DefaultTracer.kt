/*
 * Declares a tracer class that adds nothing to what it inherits from TracerBase.
 */
package app.core

class DefaultTracer : TracerBase()
