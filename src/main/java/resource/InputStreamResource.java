/*
 * Resource that wraps one existing stream and hands it out once: the first getInputStream call
 * marks it consumed and returns it, and any later call throws IllegalStateException. Equality and
 * hash follow the wrapped stream.
 */
package resource;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamResource extends AbstractResource {

    private InputStream stream;
    private String description;
    private boolean consumed;        // 是否已标记消耗，描述流只能被使用一次

    /**
     * The no-argument constructor leaves both stream and description null.
     */
    public InputStreamResource() {
    }

    public InputStreamResource(InputStream stream, String description) {
        this.stream = stream;
        this.description = description;
    }

    /**
     * 获取描述
     */
    @Override
    public String getDescription() {
        return this.description;
    }

    /**
     * 比较流是否一致
     */
    @Override
    public boolean equals(Object obj) {
        return (obj == this || (obj instanceof InputStreamResource && ((InputStreamResource) obj).stream.equals(this.stream)));
    }

    /**
     * 当流已被读取过则抛出异常
     */
    @Override
    public InputStream getInputStream() throws IOException, IllegalStateException {
        if (this.consumed) {
            throw new IllegalStateException("InputStream has already been read - " +
                    "do not use InputStreamResource if a stream needs to be read multiple times");
        }
        // The flag is set before the stream is returned, so a caller that never reads it still
        // uses it up. contentLength in AbstractResource also calls getInputStream, so it consumes
        // the resource too.
        this.consumed = true;
        return this.stream;
    }

    @Override
    public int hashCode() {
        return this.stream.hashCode();
    }

}
