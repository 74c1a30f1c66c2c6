/*
 * Runs an HTTP GET on a background thread for the URL passed to execute and keeps only the first
 * line of the response body. On the main thread it posts that text to the handler as a message
 * with what = 0 and obj = the buffer. An IOException also sends an empty what = -1 message first,
 * and the what = 0 message still follows with the empty buffer.
 */
package dalrivia.yinyue;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SMyTask extends AsyncTask<String,Integer,StringBuffer> {


    /**
     * Holds the fetched text and is replaced with a new buffer for each request.
     */
    private StringBuffer sbHTML;
    private Handler mHandler;

    public SMyTask(Handler handler){
        mHandler=handler;
        sbHTML=new StringBuffer();
    }
    @Override
    protected StringBuffer doInBackground(String... strings) {
        DefaultHttpClient httpclient=new DefaultHttpClient();
        HttpGet httpGet=new HttpGet(strings[0]);
        HttpResponse httpResponse;
        try{
            httpResponse=httpclient.execute(httpGet);
            BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
            sbHTML=new StringBuffer();
            // Reads one line only, so any later lines of the body are never read.
            String line=bufferedReader.readLine();
            // An empty body returns an empty buffer, and the finally block still runs.
            if(line==null){
                return sbHTML;
            }
            sbHTML.append(line);

        }catch(IOException e){
            // Sent from the worker thread, and the handler delivers it on its own looper.
            mHandler.sendEmptyMessage(-1);
        }finally{
            // Closes the response stream and the client's connections on every path.
            httpclient.getConnectionManager().shutdown();
        }

        return  sbHTML;
    }
    @Override
    protected void onPostExecute(StringBuffer s) {
        // sbHTML is set in the constructor and in doInBackground, so a what = 0 message follows
        // every run, failed ones too.
        if(s!=null){
            Message msg=mHandler.obtainMessage();
            msg.what=0;
            msg.obj=s;
            mHandler.sendMessage(msg);

        }
        super.onPostExecute(s);
    }
}
