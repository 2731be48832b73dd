/*
 * Sends a Volley request with a multipart/form-data body. getBody writes each text field from
 * getParams, then each file part from getByteData. Each part is preceded by a boundary line, and
 * the body ends with the closing boundary. Subclasses supply the content by overriding those two
 * methods. getBodyContentType advertises the same boundary so the server can split the parts, and
 * the response goes to the listener unparsed.
 */
package network2;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.rendaren.DataPart;

/**
 * A Volley request sent as multipart/form-data: the text fields of getParams() and the files of
 * getByteData(), answered with the raw NetworkResponse.
 */
public class MultipartRequest extends Request<NetworkResponse> {

    /**
     * Fixed per request instance, so the header and the body always agree. The boundary must not
     * occur inside any part's content.
     */
    private final String boundary = "shakebug-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public MultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                            Response.ErrorListener errorListener, Context context) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** The file parts, by field name. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // Returning null means the body has no file parts. Subclasses override this to add them.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // AuthFailureError thrown by getParams passes straight out of getBody.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // For example, the field title=Hi becomes the boundary line, the
                    // Content-Disposition line naming "title", a blank line, then Hi.
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
                    // A null value is sent as an empty field rather than left out.
                    write(out, (entry.getValue() == null ? "" : entry.getValue()) + "\r\n");
                }
            }
            Map<String, DataPart> files = getByteData();
            if (files != null) {
                for (Map.Entry<String, DataPart> entry : files.entrySet()) {
                    DataPart part = entry.getValue();
                    // Each file part names its field, file name and MIME type. The raw bytes
                    // follow after a blank line.
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.getFileName() + "\"\r\nContent-Type: " + part.getType() + "\r\n\r\n");
                    out.write(part.getContent());
                    write(out, "\r\n");
                }
            }
            // The two trailing dashes mark the end of the whole body.
            write(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // The write calls declare IOException through OutputStream. It is rethrown as
            // AuthFailureError because that is the only checked exception getBody may throw.
            throw new AuthFailureError("multipart body could not be written", e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The whole NetworkResponse is the result, cached according to its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // Runs on Volley's delivery thread, which is the main thread by default.
        listener.onResponse(response);
    }
}
