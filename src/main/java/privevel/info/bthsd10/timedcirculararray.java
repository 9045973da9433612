/*
 * Keeps a fixed-size ring of values stamped with the time they were added, and drops those older
 * than a maximum age before any read. _addvalue writes the newest entry at the first index, and
 * the oldest live entry sits at the last index. _expirevalues advances the last index past stale
 * entries, and _getcount, _getlastvalue and _getaverage each call it before reading. _initialize
 * must run before any other call, since it sizes the ring and sets both indexes to -1.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Circular buffer whose entries expire once they are older than a maximum age.
 */
public class timedcirculararray extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so every instance shares one sub table, which is loaded only by the first instance
     * initialized.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates the BA wrapper once per instance, then runs the class-globals step, which resets all
     * fields; _initialize calls this first and then overwrites those fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.timedcirculararray");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", timedcirculararray.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public Common __c = null;

    /**
     * One slot of the ring: the stored value and its timestamp in milliseconds. Slots are made
     * with the constructor, not Initialize, so an unwritten slot has a null item and a zero
     * timestamp.
     */
    public static class _arrayelement {
        public boolean IsInitialized;
        public Object item;
        public long timestamp;

        public void Initialize() {
            IsInitialized = true;
            item = new Object();
            timestamp = 0L;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public _arrayelement[] _m_data = null;
    /**
     * Number of live entries, from 0 up to the array length.
     */
    public int _m_numsamples = 0;
    /**
     * Slot of the newest entry.
     */
    public int _m_firstindex = 0;
    /**
     * Slot of the oldest live entry.
     */
    public int _m_lastindex = 0;
    /**
     * Age in milliseconds at or beyond which an entry counts as expired.
     */
    public long _m_maxage = 0L;
    public dateutils _dateutils = null;
    public privevel.info.bthsd10.main _main = null;
    public privevel.info.bthsd10.changelog _changelog = null;
    public privevel.info.bthsd10.scanner _scanner = null;
    public privevel.info.bthsd10.carreport _carreport = null;
    public privevel.info.bthsd10.util _util = null;
    public privevel.info.bthsd10.dash _dash = null;
    public privevel.info.bthsd10.psdchart _psdchart = null;
    public privevel.info.bthsd10.tripviewer _tripviewer = null;
    public privevel.info.bthsd10.fancontroller _fancontroller = null;
    public privevel.info.bthsd10.about _about = null;
    public privevel.info.bthsd10.bsfcforkw _bsfcforkw = null;
    public privevel.info.bthsd10.byteencoder _byteencoder = null;
    public privevel.info.bthsd10.colortools _colortools = null;
    public privevel.info.bthsd10.conv _conv = null;
    public privevel.info.bthsd10.datacache _datacache = null;
    public privevel.info.bthsd10.db _db = null;
    public privevel.info.bthsd10.distancefilter _distancefilter = null;
    public privevel.info.bthsd10.fueltrim _fueltrim = null;
    public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
    public privevel.info.bthsd10.histogram _histogram = null;
    public privevel.info.bthsd10.html _html = null;
    public privevel.info.bthsd10.hvreport _hvreport = null;
    public privevel.info.bthsd10.initcode _initcode = null;
    public privevel.info.bthsd10.kmlexport _kmlexport = null;
    public privevel.info.bthsd10.l100forspeed _l100forspeed = null;
    public privevel.info.bthsd10.layouttools _layouttools = null;
    public privevel.info.bthsd10.logger _logger = null;
    public privevel.info.bthsd10.mailutils _mailutils = null;
    public privevel.info.bthsd10.mapchart _mapchart = null;
    public privevel.info.bthsd10.mercator _mercator = null;
    public privevel.info.bthsd10.obdfilter _obdfilter = null;
    public privevel.info.bthsd10.polyline _polyline = null;
    public privevel.info.bthsd10.powermap _powermap = null;
    public privevel.info.bthsd10.preferences _preferences = null;
    public privevel.info.bthsd10.reportersettings _reportersettings = null;
    public privevel.info.bthsd10.reporttools _reporttools = null;
    public privevel.info.bthsd10.rpmbsfc _rpmbsfc = null;
    public privevel.info.bthsd10.rpmscatter _rpmscatter = null;
    public privevel.info.bthsd10.rpmtrimign _rpmtrimign = null;
    public privevel.info.bthsd10.scatterchart _scatterchart = null;
    public privevel.info.bthsd10.sharedvar _sharedvar = null;
    public privevel.info.bthsd10.speedmap _speedmap = null;
    public privevel.info.bthsd10.starter _starter = null;
    public privevel.info.bthsd10.statcollection _statcollection = null;
    public privevel.info.bthsd10.statcollection _stats = null;
    public privevel.info.bthsd10.svgchart _svgchart = null;
    public privevel.info.bthsd10.tripstats _tripstats = null;
    public privevel.info.bthsd10.units _units = null;
    public privevel.info.bthsd10.vintools _vintools = null;
    public privevel.info.bthsd10.wiki _wiki = null;

    /**
     * Errors are reported to util.handleException as critical, and the method still returns an
     * empty string.
     */
    public String _addvalue(Object _newitem) throws Exception {
        try {
            long _now = DateTime.getNow();
            // the newest element is written at the first index
            _m_firstindex = _nextindex(_m_firstindex);
            _m_data[_m_firstindex].item = _newitem;
            _m_data[_m_firstindex].timestamp = _now;
            // With no live entries the new item is also the oldest, so the last index is moved
            // onto it; this also repairs a last index left anywhere by earlier expiry.
            if (_m_numsamples == 0) {
                _m_lastindex = _m_firstindex;
                _m_numsamples = _m_numsamples + 1;
            } else if (_m_numsamples == _m_data.length) {
                // buffer full: the oldest element was overwritten
                _m_lastindex = _nextindex(_m_lastindex);
            } else {
                // Not full yet, so the oldest entry is untouched and only the count grows.
                _m_numsamples = _m_numsamples + 1;
            }
        } catch (Exception e66) {
            ba.setLastException(e66);
            util.handleException(getActivityBA(), "TimedCircularArray.AddValue", util._exception_critical);
        }
        return "";
    }

    public String _class_globals() throws Exception {
        // Starts with an empty array; a usable ring exists only after _initialize.
        _m_data = new _arrayelement[(int) (0)];
        {
            int d1 = _m_data.length;
            for (int i1 = 0; i1 < d1; i1++) {
                _m_data[i1] = new _arrayelement();
            }
        }
        _m_numsamples = 0;
        _m_firstindex = 0;
        _m_lastindex = 0;
        _m_maxage = 0L;
        return "";
    }

    /**
     * Assumes timestamps grow from the last index toward the first, so the walk can stop at the
     * first entry that is still fresh.
     */
    public String _expirevalues() throws Exception {
        try {
            long _now = DateTime.getNow();
            // at most M_NumSamples steps, dropping elements older than the maximum age
            final int limit6 = _m_numsamples;
            for (int _i = 1; _i <= limit6; _i++) {
                // Uses >=, so an entry exactly at the maximum age is dropped. Example: max age
                // 5000, now 10000, oldest stamp 4000 gives 6000, so that entry is removed.
                if (_now - _m_data[_m_lastindex].timestamp >= _m_maxage) {
                    _m_lastindex = _nextindex(_m_lastindex);
                    _m_numsamples = _m_numsamples - 1;
                } else {
                    break;
                }
            }
        } catch (Exception e15) {
            ba.setLastException(e15);
            util.handleException(getActivityBA(), "TimedCircularArray.ExpireValue", util._exception_critical);
        }
        return "";
    }

    public double _getaverage() throws Exception {
        try {
            int _ptr = 0;
            double _sum = 0;
            double _nextvalue;

            _expirevalues();
            // Returns 0 for an empty ring, which also keeps the division below from dividing by
            // zero.
            if (_m_numsamples <= 0) {
                return (double) (0);
            }
            _ptr = _m_lastindex;
            final int limit8 = _m_numsamples;
            for (int _i = 1; _i <= limit8; _i++) {
                try {
                    // An item that cannot be read as a number adds 0 but still counts in the
                    // divisor. Example: items 2, "x" and 4 give a sum of 6 divided by 3, so 2.
                    _nextvalue = BA.ObjectToNumber(_m_data[_ptr].item);
                } catch (Exception e12) {
                    ba.setLastException(e12);
                    _nextvalue = 0;
                }
                _sum = _sum + _nextvalue;
                _ptr = _nextindex(_ptr);
            }
            return _sum / (double) limit8;
        } catch (Exception e15) {
            ba.setLastException(e15);
            util.handleException(getActivityBA(), "TimedCircularArray.getAverage", util._exception_recoverable);
        }
        return 0;
    }

    public int _getcount() throws Exception {
        _expirevalues();
        return _m_numsamples;
    }

    /**
     * Returns the item at the last index, which is the oldest surviving entry, or Null when
     * everything has expired.
     */
    public Object _getlastvalue() throws Exception {
        _expirevalues();
        Object _nullobj = __c.Null;
        if (_m_numsamples > 0) {
            return _m_data[_m_lastindex].item;
        } else {
            return _nullobj;
        }
    }

    /**
     * Steps forward and wraps to 0 after the final slot. Example with length 4: 3 gives 0 and 1
     * gives 2. The starting index of -1 also maps to 0.
     */
    public int _nextindex(int _index) throws Exception {
        return _index == _m_data.length - 1 ? 0 : _index + 1;
    }

    public String _initialize(BA ba, int _maxsamples, int _intervalms) throws Exception {
        innerInitialize(ba);
        // The ring length is the product of the two arguments. Example: 10 and 5 give 50 slots.
        _m_data = new _arrayelement[(int) (_maxsamples * _intervalms)];
        {
            int d1 = _m_data.length;
            for (int i1 = 0; i1 < d1; i1++) {
                _m_data[i1] = new _arrayelement();
            }
        }
        _m_numsamples = 0;
        // Both indexes start at -1 so that the first _nextindex call in _addvalue lands on slot 0.
        _m_firstindex = (int) (-1);
        _m_lastindex = (int) (-1);
        // The maximum age in milliseconds is derived from _maxsamples only. Example: 10 gives
        // 10000 ms.
        _m_maxage = _maxsamples * (long) (1000);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
