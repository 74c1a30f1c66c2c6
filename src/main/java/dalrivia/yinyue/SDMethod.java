/*
 * Static network helpers built on the Apache HttpClient and HttpURLConnection. http_get fetches a
 * page with a client from getHttpClient and decodes a 200 response as UTF-8. getBlogNetDate runs a
 * regex over that page after removing its line breaks. isConnect tries up to five times to open a
 * connection to a URL.
 */
package dalrivia.yinyue;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class SDMethod {
    /**
     * model needs at least one capturing group. The result is group 1 of the last match, or null
     * when nothing matches, which includes the case where http_get returned an empty string.
     */
    public static String getBlogNetDate(String url,String model) {
        List<SBlogListInfo> blogInfoList = new ArrayList<SBlogListInfo>();
        String htmlresponce = http_get(url);
        // With the line breaks gone, a pattern using '.' can match text that spanned several
        // lines.
        htmlresponce=RemoveRN(htmlresponce);
        Pattern p = Pattern.compile(model);
        Matcher m = p.matcher(htmlresponce);
        String fm=null;
        while (m.find()) {
            MatchResult mr = m.toMatchResult();
            Log.i("fym",mr.group(1));
            SBlogListInfo item = new SBlogListInfo();
            fm=mr.group(1);
        }
        return fm;
    }
    public static String RemoveRN(String text) {
        text = text.replaceAll("\r\n", "");//先去掉\r\n 再去掉\n
        text = text.replaceAll("\n", "");
        return text;
    }
    /**
     * Synchronized on the class, so concurrent checks run one at a time.
     */
    public synchronized static URL isConnect(String url){
        if(null!=url && url.length()>0){
            URL Url =null;
            int count = 0;
            int MAX_TRY = 5;
            while(count < MAX_TRY){//重试次数
                try {
                    Url = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection)Url.openConnection();
                    if (conn.getResponseCode()==HttpURLConnection.HTTP_OK) {//响应码为200
                        System.out.println("URL\ufffd\ufffd\ufffd\u00e3");
                    }
                    conn.disconnect();
                    // Any response code ends the loop, not only 200; only an exception leads to
                    // another try.
                    break;
                } catch (Exception e) {
                    count++;
                    System.out.println("URL\ufffd\ufffd\ufffd\ufffd\ufffd\u00e3\ufffd\ufffd\ufffd\ufffd\u04f5 "+count + " \ufffd\ufffd");
                    // The result is cleared after a failure, so the next try connects again and
                    // null is returned when every try fails.
                    Url=null;
                }
            }
            return Url;
        }
        return null;
    }

    /**
     * get方式：获取网址数据
     * @param url
     * @return
     */
    public static String http_get(String url) {
        // Stays empty on a non-200 status or an IOException, so callers get "" rather than null.
        String result = "";
        HttpGet get = null;
        HttpResponse response = null;
        try {
            HttpClient client = getHttpClient();
            get = new HttpGet(url);
            response = client.execute(get);
            if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
                byte[]wuliaodata=EntityUtils.toByteArray(response.getEntity());
                if(wuliaodata!=null) {
                    result = new String(wuliaodata,"utf-8");
                }
            }
            client.getConnectionManager().shutdown();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     *获得 HttpClient
     *@return HttpClient
     */
    public static HttpClient getHttpClient() {
        // A new client is created on each call, and http_get shuts down its connection manager
        // after use.
        BasicHttpParams httpParams = new BasicHttpParams();
        // 设置连接超时和 Socket 超时
        HttpConnectionParams
                .setConnectionTimeout(httpParams, 1000 * 6);
        // 1000 * 30 * 1 gives a 30000 ms socket timeout, alongside the 6000 ms connection timeout
        // above.
        HttpConnectionParams.setSoTimeout(httpParams, 1000 * 30 * 1);
        return new DefaultHttpClient(httpParams);
    }
}
