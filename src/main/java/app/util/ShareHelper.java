/*
 * Builds WeChat share requests for a web page or a mini program and sends them through an IWXAPI.
 * Web page shares use the api the caller passes and compress the thumbnail here. Mini program
 * shares use the app-wide MyApplication.wxApi and hand the bitmap to setThumbImage unchanged.
 */
package app.util;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import xyh.net.application.MyApplication;
import xyh.net.index.bean.ShareProceduresBean;

public class ShareHelper {

    //生成分享缩略图数据：先以PNG写入，再逐步降低质量压缩为JPEG，直到不超过32KB或质量降到10
    private static byte[] compressThumb(Bitmap img) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        img.compress(Bitmap.CompressFormat.PNG, 100, baos);//先以PNG格式写入baos
        int options = 100;//每次都减少10
        // Trace: the PNG is written first; if it is over 32 KB the loop writes JPEG at quality
        // 100, 90 and so on down to 20, and after the 20 pass options reaches 10 and the loop
        // ends, so the result can still exceed 32 KB.
        while (baos.toByteArray().length / 1024 > 32  && options != 10) {  //循环判断压缩后数据是否大于32KB，大于继续压缩
            baos.reset();//重置baos即清空baos
            img.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }

        return baos.toByteArray();
    }

    //分享网页
    public static void shareWebpage(final IWXAPI api, final String shareUrl, final String title, final String discrible, final Bitmap thumb, final boolean isFriend) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        try {
            // Title and description arrive URL-encoded; if decoding throws, the exception is only
            // printed, the fields stay unset and the share still goes out.
            msg.title = URLDecoder.decode(title,"utf-8");
            msg.description = URLDecoder.decode(discrible,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (thumb != null ){
            msg.thumbData = compressThumb(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // isFriend true posts to the timeline; false sends to a chat session.
        req.scene = isFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }


    ///小程序
    public static void shareMiniProgram(int shareTo, Bitmap bitmap, ShareProceduresBean shareBean){
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType =  0;// 正式版
        miniProgramObj.userName = shareBean.getUserName();     // 小程序原始id
        miniProgramObj.path = shareBean.getPath();            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = shareBean.getTitle();                    // 小程序消息title
        msg.description = "示例出行小程序邀您体验";               // 小程序消息desc
        msg.setThumbImage(bitmap);                             // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Unlike shareWebpage, every mini program request carries the same transaction string, and
        // shareTo is used as the scene without any check.
        req.transaction = "miniProgram";
        req.message = msg;
        req.scene =shareTo;
        MyApplication.wxApi.sendReq(req);

    }

}
