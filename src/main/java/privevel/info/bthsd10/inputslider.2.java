package privevel.info.bthsd10;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class inputslider extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public privevel.info.bthsd10.preferences _appPreferences = null;
    public privevel.info.bthsd10.reportersettings _reporterSettings = null;
    public privevel.info.bthsd10.reportsettings _reportSettings = null;
    public privevel.info.bthsd10.reporttools _reportTools = null;
    public privevel.info.bthsd10.rpmbsfc _rpmBsfcReport = null;
    public privevel.info.bthsd10.rpmscatter _rpmScatter = null;
    public privevel.info.bthsd10.rpmtrimign _rpmTrimIgnore = null;
    public privevel.info.bthsd10.scatterchart _scatterChart = null;
    public privevel.info.bthsd10.sharedvar _sharedVar = null;
    public privevel.info.bthsd10.speedmap _speedMap = null;
    public privevel.info.bthsd10.starter _starter = null;
    public privevel.info.bthsd10.statcollection _statCollection = null;
    public privevel.info.bthsd10.stats _stats = null;
    public privevel.info.bthsd10.svgchart _svgChart = null;
    public privevel.info.bthsd10.tripstats _tripStats = null;
    public privevel.info.bthsd10.units _units = null;
    public privevel.info.bthsd10.viewmap _viewMap = null;
    public privevel.info.bthsd10.viewreport _viewReport = null;
    public privevel.info.bthsd10.vintools _vinTools = null;
    public privevel.info.bthsd10.wiki _wiki = null;
    public privevel.info.bthsd10.httputils2service _httpUtils2Service = null;
    public privevel.info.bthsd10.xuiviewsutils _xuiViewsUtils = null;

/**
 * Filled once from the first instance to initialize and then shared by every later one, so the
 * reflective method lookup runs only once per class.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
  private void innerInitialize(BA _ba) throws Exception {
    // Does nothing when ba is already set, so a second initialize keeps the first BA rather than
    // replacing it.
    if (ba == null) {
      ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.inputslider");
      // The first BA is built while htSubs is still null; its loaded table is then copied here for
      // later instances to reuse.
      if (htSubs == null) {
        ba.loadHtSubs(this.getClass());
        htSubs = ba.htSubs;
      }
      
    }
    // In shell mode class_globals is called directly by reflection; otherwise it is raised as an
    // event through the BA.
    if (BA.isShellModeRuntimeCheck(ba)) 
      this.getClass().getMethod("_class_globals", privevel.info.bthsd10.inputslider.class).invoke(this, new Object[] {null});
    else
      ba.raiseEvent2(null, true, "class_globals", false);
  }

 
}
