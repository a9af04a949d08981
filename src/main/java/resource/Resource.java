/*
 * Adds a file name, a description and a content length to an InputStreamSource; AbstractResource
 * supplies defaults.
 */
package resource;

import java.io.IOException;

public interface Resource extends InputStreamSource {

    /**
     * 获取文件名称
     */
    String getFilename();

    /**
     * 获取描述
     */
    String getDescription();

    /**
     * 输出内容长度
     */
    long contentLength() throws IOException;

}
