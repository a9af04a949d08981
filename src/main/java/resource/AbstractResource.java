/*
 * Base for Resource implementations. It finds the content length by reading the whole stream from
 * getInputStream, returns no file name, and uses the description for toString.
 */
package resource;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.util.Assert;

public abstract class AbstractResource implements Resource {

    /**
     * 通过读取整个输入流计算内容长度，读取完毕后关闭输入流。
     */
    @Override
    public long contentLength() throws IOException {
        InputStream is = this.getInputStream();
        Assert.isTrue(is != null, "resource input stream must not be null");
        try {
            long size = 0;
            // The stream is read in 255-byte chunks, so a 600-byte stream might take reads of 255,
            // 255 and 90 before -1 ends the loop with a size of 600.
            byte[] buf = new byte[255];
            int read;
            while ((read = is.read(buf)) != -1) {
                size += read;
            }
            return size;
        } finally {
            // A failure while closing is ignored, so it cannot replace the size already computed
            // or an exception raised while reading.
            try {
                is.close();
            } catch (IOException ex) {
            }
        }
    }

    /**
     * 默认不提供文件名，返回 null。
     */
    @Override
    public String getFilename() {
        return null;
    }


    /**
     * 输出该对象的描述
     */
    @Override
    public String toString() {
        return this.getDescription();
    }
}
