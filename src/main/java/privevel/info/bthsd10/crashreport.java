package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Crash reports: each report is written into the named file in the internal folder. The upload
 * address is kept but not called (no network).
 */
public class crashreport extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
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
_url = _uploadurl;
return "";
}
public String  _sendreport(String _report,String _note) throws Exception{
Common.File.WriteString(Common.File.getDirInternal(),_filename,_note+"\n"+_report);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
