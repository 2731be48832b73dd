/*
 * Holder with final fields for one uploaded file's name, bytes and MIME type.
 */
package app.rendaren;

/**
 * One file part of a multipart upload: file name, content and its MIME type.
 */
public class DataPart {

    private final String fileName;
    private final byte[] content;
    private final String type;

    public DataPart(String fileName, byte[] content, String type) {
        this.fileName = fileName;
        // The array is kept as passed and getContent returns that same array, so later changes to
        // it by anyone show in the part.
        this.content = content;
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
