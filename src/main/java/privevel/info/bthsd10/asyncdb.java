/*
 * Collects SQL non-query statements on the shared db.database connection and runs them as one
 * asynchronous batch. Callers queue statements with _addnonquerytobatch, then start the batch with
 * _execnonquerybatch, which sets _batchrunning and uses the event prefix "SQL".
 * _sql_nonquerycomplete clears the flag when the batch finishes, since its name joins that prefix
 * with NonQueryComplete. Both the add and exec methods do nothing when the database is not
 * initialized, and they pass any exception to util.handleException as recoverable. _initialize
 * must run first so that ba exists for the exec call and the error handler.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Wraps the asynchronous batch calls on db.database and tracks through _batchrunning whether a batch is
 * still in progress.
 */
public class asyncdb extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    /**
     * Shared by every instance. It is filled once by reflection from this class's methods on the
     * first initialize and reused after that.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A second _initialize on the same instance keeps its existing BA, but the class globals
        // below are still reset on every call.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.asyncdb");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode, class_globals is invoked reflectively, and otherwise it is raised as an
        // event. Either path resets _batchrunning to false.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", asyncdb.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
/**
 * True from the start of ExecNonQueryBatch until the NonQueryComplete event clears it.
 */
public boolean _batchrunning = false;
public dateutils _dateutilsmodule = null;
public privevel.info.bthsd10.main _mainmodule = null;
public privevel.info.bthsd10.changelog _changelogmodule = null;
public privevel.info.bthsd10.scanner _scannermodule = null;
public privevel.info.bthsd10.carreport _carreportmodule = null;
public privevel.info.bthsd10.util _utilmodule = null;
public privevel.info.bthsd10.dash _dashmodule = null;
public privevel.info.bthsd10.psdchart _psdchartmodule = null;
public privevel.info.bthsd10.tripviewer _tripviewermodule = null;
public privevel.info.bthsd10.fancontroller _fancontrollermodule = null;
public privevel.info.bthsd10.about _aboutmodule = null;
public privevel.info.bthsd10.bsfcforkw _bsfcforkwmodule = null;
public privevel.info.bthsd10.byteencoder _byteencodermodule = null;
public privevel.info.bthsd10.colortools _colortoolsmodule = null;
public privevel.info.bthsd10.conv _convmodule = null;
public privevel.info.bthsd10.datacache _datacachemodule = null;
public privevel.info.bthsd10.db _tripdatabasemodule = null;
public privevel.info.bthsd10.distancefilter _distancefiltermodule = null;
public privevel.info.bthsd10.fueltrim _fueltrimmodule = null;
public privevel.info.bthsd10.hasettingsnew _hasettingsnewmodule = null;
public privevel.info.bthsd10.histogram _histogrammodule = null;
public privevel.info.bthsd10.html _htmlmodule = null;
public privevel.info.bthsd10.hvreport _hvreportmodule = null;
public privevel.info.bthsd10.initcode _initcodemodule = null;
public privevel.info.bthsd10.kmlexport _kmlexportmodule = null;
public privevel.info.bthsd10.l100forspeed _l100forspeedmodule = null;
public privevel.info.bthsd10.layouttools _layouttoolsmodule = null;
public privevel.info.bthsd10.logger _loggermodule = null;
public privevel.info.bthsd10.mailutils _mailutilsmodule = null;
public privevel.info.bthsd10.mapchart _mapchartmodule = null;
public privevel.info.bthsd10.mercator _mercatormodule = null;
public privevel.info.bthsd10.obdfilter _obdfiltermodule = null;
public privevel.info.bthsd10.polyline _polylinemodule = null;
public privevel.info.bthsd10.powermap _powermapmodule = null;
public privevel.info.bthsd10.preferences _preferencesmodule = null;
public privevel.info.bthsd10.reportersettings _reportersettingsmodule = null;
public privevel.info.bthsd10.reporttools _reporttoolsmodule = null;
public privevel.info.bthsd10.rpmbsfc _rpmbsfcmodule = null;
public privevel.info.bthsd10.rpmscatter _rpmscattermodule = null;
public privevel.info.bthsd10.rpmtrimign _rpmtrimignmodule = null;
public privevel.info.bthsd10.scatterchart _scatterchartmodule = null;
public privevel.info.bthsd10.sharedvar _sharedvarmodule = null;
public privevel.info.bthsd10.speedmap _speedmapmodule = null;
public privevel.info.bthsd10.starter _startermodule = null;
public privevel.info.bthsd10.statcollection _statcollectionmodule = null;
public privevel.info.bthsd10.statcollection _statsmodule = null;
public privevel.info.bthsd10.svgchart _svgchartmodule = null;
public privevel.info.bthsd10.tripstats _tripstatsmodule = null;
public privevel.info.bthsd10.units _unitsmodule = null;
public privevel.info.bthsd10.vintools _vintoolsmodule = null;
public privevel.info.bthsd10.wiki _wikimodule = null;

/**
 * Returns true only when the database is initialized and the add did not throw. For example, on an
 * uninitialized database it returns false and nothing is queued.
 */
public boolean  _addnonquerytobatch(String _sqlstatement,List _params) throws Exception{
boolean _success = false;
try { 
if (db.database.IsInitialized()) { 
db.database.AddNonQueryToBatch(_sqlstatement,_params);
_success = __c.True;
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
// The statement text is added to the message for context. Because the error is recoverable, the
// method goes on and returns false.
util.handleException(getActivityBA(),"DB.AddNonQueryToBatch " + _sqlstatement,util._exception_recoverable);
 };
return _success;
}
public String  _class_globals() throws Exception{
_batchrunning = false;
return "";
}
/**
 * Returns the object given back by ExecNonQueryBatch, or Null when the database is not initialized
 * or the call throws.
 */
public Object  _execnonquerybatch() throws Exception{
try { 
if (db.database.IsInitialized()) { 
// The flag is set before the batch is started, so it is already true when the batch begins.
_batchrunning = __c.True;
return db.database.ExecNonQueryBatch(ba,"SQL");
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
util.handleException(getActivityBA(),"DB.ExecNonQueryBatch",util._exception_recoverable);
 };
return __c.Null;
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// no batch runs until ExecNonQueryBatch starts one
_batchrunning = __c.False;
return "";
}
/**
 * The flag is cleared whether the batch succeeded or failed, because _success is not read here.
 */
public String  _sql_nonquerycomplete(boolean _success) throws Exception{
// the batch of non-queries has finished
_batchrunning = __c.False;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports every sub name as not found, so this method runs no sub itself.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
