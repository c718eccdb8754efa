// Stand-in for B4A's OkHttpClientWrapper (the HTTP client of HttpUtils2), written for this app over
// the real OkHttp: runs a request in the background and raises <prefix>_responsesuccess or
// <prefix>_responseerror on the main thread.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper {
    private OkHttpClient client;
    private String eventName;

    public void Initialize(String eventName) {
        client = new OkHttpClient();
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public boolean IsInitialized() {
        return client != null;
    }

    public void Execute(BA ba, OkHttpRequest request, int taskId) {
        run(ba, request.getObject().build(), taskId);
    }

    /** Like Execute, with a basic authentication header. */
    public void ExecuteCredentials(BA ba, OkHttpRequest request, int taskId, String user, String password) {
        request.getObject().header("Authorization", Credentials.basic(user, password));
        run(ba, request.getObject().build(), taskId);
    }

    private void run(final BA ba, Request request, final int taskId) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ba.raiseEventFromUI(OkHttpClientWrapper.this, eventName + "_responseerror",
                        new OkHttpResponse(), e.toString(), Integer.valueOf(-1), Integer.valueOf(taskId));
            }

            @Override
            public void onResponse(Call call, Response response) {
                OkHttpResponse r = new OkHttpResponse();
                r.setObject(response);
                if (response.isSuccessful()) {
                    ba.raiseEventFromUI(OkHttpClientWrapper.this, eventName + "_responsesuccess",
                            r, Integer.valueOf(taskId));
                    return;
                }
                try {
                    r.errorResponse = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    r.errorResponse = "";
                } finally {
                    response.close();
                }
                String reason = response.message().length() > 0 ? response.message() : "HTTP " + response.code();
                ba.raiseEventFromUI(OkHttpClientWrapper.this, eventName + "_responseerror",
                        r, reason, Integer.valueOf(response.code()), Integer.valueOf(taskId));
            }
        });
    }

    /** A request being built: an okhttp3.Request.Builder. */
    public static class OkHttpRequest extends AbsObjectWrapper<Request.Builder> {
        /** A POST of the bytes as application/octet-stream. */
        public void InitializePost2(String url, byte[] data) {
            // This stub offers only this POST initializer; the library's OkHttpRequest also has
            // InitializeGet, InitializePost, SetHeader, SetContentType and more, none of which
            // exist here.
            setObject(new Request.Builder().url(url)
                    .post(RequestBody.create(data, MediaType.get("application/octet-stream"))));
        }
    }

    /** The server's answer; for a connection failure it holds no response. */
    public static class OkHttpResponse extends AbsObjectWrapper<Response> {
        private String errorResponse = "";

        /** The body text of an error answer, else "". */
        public String getErrorResponse() {
            return errorResponse;
        }

        public void Release() {
            if (getObject() != null)
                getObject().close();
        }

        /**
         * Copies the body to the stream on a background thread, then raises
         * <eventName>_streamfinish(success, taskId) on the main thread.
         */
        public void GetAsynchronously(final BA ba, final String eventName, final Object outputStream,
                final boolean closeStream, final int taskId) {
            new Thread(new Runnable() {
                public void run() {
                    boolean success = true;
                    OutputStream out = (OutputStream) outputStream;
                    try {
                        InputStream in = getObject().body().byteStream();
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1)
                            out.write(buf, 0, n);
                        if (closeStream)
                            out.close();
                    } catch (Exception e) {
                        success = false;
                        ba.setLastException(e);
                        if (closeStream)
                            closeQuietly(out);
                    } finally {
                        Release();
                    }
                    ba.raiseEventFromUI(OkHttpResponse.this, eventName + "_streamfinish",
                            Boolean.valueOf(success), Integer.valueOf(taskId));
                }
            }).start();
        }

        private static void closeQuietly(OutputStream out) {
            try {
                out.close();
            } catch (IOException e) {
                // the copy has failed already
            }
        }
    }
}
