/*
 * A source that can supply an InputStream; Resource extends it.
 */
package resource;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamSource {
    
    /**
     * 返回输入流
     */
    InputStream getInputStream() throws IOException;


}
