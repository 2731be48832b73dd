// Stand-in for es.voghdev.pdfviewpager (not served): told when a PDF cannot be opened.
package es.voghdev.pdfviewpager.library.adapter;

public interface PdfErrorHandler {
    void onPdfError(Throwable t);
}
