/*
 * Wraps an HttpEntity that MultipartEntityBuilder builds lazily from the parts added so far, and
 * forwards every HttpEntity query to it. writeTo wraps the target stream so that each write
 * reports the running byte total to the listener. Every part must be added before the body is
 * measured or written, because addPart drops the cached entity and the next query builds a new
 * one.
 */
package com.cyrira.ysrbimaekycwea.Utilities;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ContentBody;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// A multipart/form-data body that reports the bytes written as it is sent.
public class AndroidMultiPartEntity implements HttpEntity {

    /**
     * Called on the thread running writeTo, with the total written so far rather than the size of
     * the latest chunk.
     */
    public interface ProgressListener {
        void transferred(long num);
    }

    private final ProgressListener listener;
    private final MultipartEntityBuilder builder = MultipartEntityBuilder.create()
            .setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
    private HttpEntity entity;

    public AndroidMultiPartEntity(ProgressListener listener) {
        this.listener = listener;
    }

    public void addPart(String name, ContentBody body) {
        builder.addPart(name, body);
        // Clearing the cache makes the next built() include this part; otherwise a part added
        // after a length query would be missing from the cached entity.
        entity = null;
    }

    private HttpEntity built() {
        if (entity == null) {
            // Built once per set of parts, so getContentLength, getContentType and writeTo all
            // describe the same body.
            entity = builder.build();
        }
        return entity;
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        built().writeTo(new FilterOutputStream(outstream) {
            // The counter belongs to each writeTo call, so a repeated send reports again from
            // zero.
            private long transferred = 0;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                // Overridden because FilterOutputStream's default block write passes each byte
                // through write(int) one at a time.
                out.write(b, off, len);
                transferred += len;
                // Writing 4096 and then 1024 bytes makes the listener see 4096 and then 5120.
                listener.transferred(transferred);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                transferred++;
                listener.transferred(transferred);
            }
        });
    }

    @Override
    public boolean isRepeatable() {
        return built().isRepeatable();
    }

    @Override
    public boolean isChunked() {
        return built().isChunked();
    }

    @Override
    public long getContentLength() {
        return built().getContentLength();
    }

    @Override
    public Header getContentType() {
        return built().getContentType();
    }

    @Override
    public Header getContentEncoding() {
        return built().getContentEncoding();
    }

    @Override
    public InputStream getContent() throws IOException {
        return built().getContent();
    }

    @Override
    public boolean isStreaming() {
        return built().isStreaming();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void consumeContent() throws IOException {
        built().consumeContent();
    }
}
