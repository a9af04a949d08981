/*
 * Resource held in an in-memory byte array. Its length is the array length, and each
 * getInputStream call opens a new ByteArrayInputStream at offset zero, so it can be read any
 * number of times.
 */
package resource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class ByteArrayResource extends AbstractResource {

    private final byte[] bytes;
    private final String description;

    public ByteArrayResource(byte[] byteArray) {
        this(byteArray, "resource loaded from byte array");
    }

    public ByteArrayResource(byte[] byteArray, String description) {
        if (byteArray == null) {
            throw new IllegalArgumentException("Byte array must not be null");
        }
        this.bytes = byteArray;
        // A null description becomes an empty string, so getDescription and toString never return
        // null.
        this.description = (description != null ? description : "");
    }


    @Override
    public long contentLength() {
        return this.bytes.length;
    }

    /**
     * 获取描述
     */
    @Override
    public String getDescription() {
        return this.description;
    }

    /**
     * 比较是否相等
     */
    @Override
    public boolean equals(Object obj) {
        // Only the array contents are compared, so two resources with the same bytes but different
        // descriptions are equal.
        return (obj == this || (obj instanceof ByteArrayResource && Arrays.equals(((ByteArrayResource) obj).bytes, this.bytes)));
    }

    /**
     * 获取输入流
     */
    @Override
    public InputStream getInputStream() throws IOException {
        return new ByteArrayInputStream(this.bytes);
    }

    /**
     * 生成hash
     */
    @Override
    public int hashCode() {
        // The hash depends only on the array length, so resources that are equal, and therefore
        // have arrays of the same length, get the same hash.
        return (byte[].class.hashCode() * 29 * this.bytes.length);
    }
}
