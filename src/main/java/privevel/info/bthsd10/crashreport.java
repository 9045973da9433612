/*
 * Saves a crash report and sends it to a server. _initialize stores the file name and chooses the
 * upload address once. _sendreport writes the note and report on the caller's thread, then starts
 * a daemon thread that posts the same text. The outcome of the post is only logged.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Crash reports: each report is written into the named file in the internal folder, then posted to
 * the upload address. The system property crashreport.url, when set, replaces that address.
 */
public class crashreport extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * htSubs is static, so the sub table is loaded by the first instance and shared by every later
     * one.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.crashreport");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public String _filename = "";
public String _url = "";
public String  _class_globals() throws Exception{
_filename = "";
_url = "";
return "";
}
public String  _initialize(BA _ba,String _file,String _uploadurl) throws Exception{
innerInitialize(_ba);
_filename = _file;
// The property is read only here, so setting it after _initialize has no effect on this instance.
_url = System.getProperty("crashreport.url", _uploadurl);
return "";
}
public String  _sendreport(String _report,String _note) throws Exception{
// The note comes first, then a line break, then the report.
final String _text = _note+"\n"+_report;
// Written before the upload starts, so the report is on disk even if the post fails or the process
// ends.
Common.File.WriteString(Common.File.getDirInternal(),_filename,_text);
// the upload runs off the main thread; the file is kept whatever it answers
Thread upload = new Thread(new Runnable() {
public void run() {
postReport(_text);
}
}, "crashreport");
// A daemon thread, so a pending upload never keeps the JVM from exiting.
upload.setDaemon(true);
upload.start();
return "";
}
// Posts the report as plain text and logs the answer's status or the failure; never throws.
private void postReport(String _text) {
String _answer;
try {
HttpURLConnection conn = (HttpURLConnection) new URL(_url).openConnection();
try {
// Each wait is capped at 5 seconds, so an unreachable server produces a failure line instead of a
// hung thread.
conn.setConnectTimeout(5000);
conn.setReadTimeout(5000);
conn.setDoOutput(true);
conn.setRequestMethod("POST");
conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
OutputStream out = conn.getOutputStream();
try {
out.write(_text.getBytes(StandardCharsets.UTF_8));
} finally {
out.close();
}
// getResponseCode completes the exchange and waits for the answer, so the logged status is the
// server's reply.
_answer = "sent to " + _url + ", status " + conn.getResponseCode();
} finally {
conn.disconnect();
}
} catch (Throwable e) {
_answer = "sending to " + _url + " failed: " + e;
}
try {
logger._logmessage(ba, "CrashReport: " + _answer);
} catch (Throwable e) {
// the crash path goes on without the log line
}
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No sub is dispatched by name; every call reports SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
