/*
 * Replaces the process-wide handler for uncaught exceptions with one shared instance, keeping the
 * previous handler so it can still run. getInstance lazily creates that instance. init must be
 * called with the application before any crash, because it registers the handler and supplies the
 * Context the toast needs.
 */
package app.util;

import android.util.Log;
import android.widget.Toast;

import xyh.net.application.MyApplication;

/*
    全局异常捕获
 */




public class CrashHandler implements Thread.UncaughtExceptionHandler{
        static CrashHandler instance;

        // 系统默认的异常处理器
        private Thread.UncaughtExceptionHandler defaultHandler;
        private MyApplication application;

        // 获取唯一实例

        public static synchronized CrashHandler getInstance()
        {
            if(instance==null) instance = new CrashHandler();
            return instance;
        }

        // 设置自定义异常捕捉类

        public void init(MyApplication application){

            this.application =application;
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }


        @Override
        public void uncaughtException( Thread t, Throwable e) {
            Log.d("uncaughtException", String.valueOf(e.getMessage()));
            // With no previous handler the exception is only logged; otherwise it is forwarded
            // first and the toast is shown afterwards.
            if(defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
                Toast.makeText(application, "程序异常", Toast.LENGTH_LONG).show();



               if(e.getMessage() != null && e.getMessage().contains("failed to connect to")){



               }

            }

        }








}
