package xyh.net.index.index.share;

/**
 * 分享信息定义
 */

public interface Share {
    // 分享标题
    public String title();

    // 标题链接
    public String titleUrl();

    // 分享网址
    public String siteUrl();

    // 分享文字
    public String text();

    // 图片URL
    public String imageUrl();

    // 分享URL
    public String url();

    // 分享网站
    public String site();
}
