/*
 * XmlBeans interface bound to a compiled schema type. Factory.create builds an empty instance
 * through the context type loader.
 */
package xml.drawing;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

public interface DrawingType extends XmlObject {
    final class Factory {
        public static DrawingType create() {
            return (DrawingType) XmlBeans.getContextTypeLoader().newInstance(SCHEMA_TYPE, null);
        }
    }

    /**
     * Resolved once, when the interface initialises, from the type system that DrawingType's class
     * loader finds.
     */
    SchemaType SCHEMA_TYPE = (SchemaType)XmlBeans.typeSystemForClassLoader(DrawingType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctdrawing2748type");
}
