/*
 * Collects readings for a set of numbered battery blocks and turns each measurement loop into
 * running statistics. After _initialize sets the block count and start clears the accumulators,
 * each loop is expected to call setDefaults, then addValue once per block, then endLoop. endLoop
 * derives per-block deviations, neighbour differences, spread-threshold runs, voltage extremes and
 * a time-weighted product from that loop. Block arrays are indexed from 1 to blockCount, while the
 * threshold arrays use index 0 onward. Exceptions inside addValue and endLoop are logged, not
 * thrown, and callers always get an empty string back.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class hv extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub-name-to-method table shared by every instance; the first instance to initialize fills
     * it, and later BA objects reuse it.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates the BA wrapper only once per instance, then runs _class_globals, so repeated
     * initialization reallocates every array and resets all fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.hv");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as an
        // event, which reaches the same method.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", privevel.info.bthsd10.hv.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Array length for the block arrays; because slot 0 is unused, at most 98 blocks fit, which is
     * the limit _initialize enforces.
     */
    public int maxBlocks = 0;
    public int blockCount = 0;
    /**
     * Despite the name, counts loops completed by endLoop since start, and is the divisor for
     * every per-loop mean.
     */
    public int currentBlock = 0;
    public double[] blockValues = null;
    public double[] maxValues = null;
    public double[] minValues = null;
    /**
     * overallMax and overallMin hold the extremes across all blocks; only setDefaults resets them,
     * so they span a single loop only if setDefaults runs before each loop's addValue calls.
     */
    public double overallMax = 0;
    public double overallMin = 0;
    public double[] sums = null;
    public double[] sumSquares = null;
    public double[] weights = null;
    public double[] avgs = null;
    public int[] counts = null;
    public double totalWeight = 0;
    public double[] averages = null;
    public double[] variances = null;
    public double[] stdDevs = null;
    public double[] rates = null;
    public double bandLow = 0;
    public double bandHigh = 0;
    public double rangeStart = 0;
    public double rangeEnd = 0;
    /**
     * stepSize and stepCount hold the smallest and largest per-loop sum of block values.
     */
    public double stepSize = 0;
    public double stepCount = 0;
    public double accumulatedDistance = 0;
    public double ratio = 0;
    public double scale = 0;
    public double offset = 0;
    public double total = 0;
    public double[] histogramValues = null;
    public int[] binCount = null;
    public int[] binHits = null;
    /**
     * Timestamp of the previous endLoop; zero means no loop has ended since start, so no duration
     * can be measured yet.
     */
    public long startTime = 0L;
    public long lastTime = 0L;
    public double elapsed = 0;
    public long timeOfLast = 0L;
    public long timeNow = 0L;
    /**
     * References to the app's other modules; none is used by the methods in this class.
     */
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
    public privevel.info.bthsd10.db _database = null;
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
     * Rejects blocks outside 1..blockCount with a log entry, then stores the value and widens that
     * block's extremes and the cross-block extremes.
     */
    public String addValue(int _block, double _value) throws Exception {
        try {
            if (_block < 1 || _block > blockCount) {
                anywheresoftware.b4a.keywords.Common.LogImpl("266584579", "Invalid HV block: " + BA.NumberToString(_block), 0);
                return "";
            }
            blockValues[_block] = _value;
            if (_value > maxValues[_block]) {
                maxValues[_block] = _value;
            }
            if (_value < minValues[_block]) {
                minValues[_block] = _value;
            }
            if (_value > overallMax) {
                overallMax = _value;
            }
            if (_value < overallMin) {
                overallMin = _value;
            }
        } catch (Exception e) {
            ba.setLastException(e);
            anywheresoftware.b4a.keywords.Common.LogImpl("266584599", "AddValue: " + anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(), 0);
        }
        return "";
    }

    /**
     * Allocates all block arrays at maxBlocks length and the threshold-run arrays at the length of
     * histogramValues.
     */
    public String _class_globals() throws Exception {
        maxBlocks = 99;
        blockCount = 0;
        currentBlock = 0;
        blockValues = new double[maxBlocks];
        maxValues = new double[maxBlocks];
        minValues = new double[maxBlocks];
        overallMax = 0.0;
        overallMin = 0.0;
        sums = new double[maxBlocks];
        sumSquares = new double[maxBlocks];
        weights = new double[maxBlocks];
        avgs = new double[maxBlocks];
        counts = new int[maxBlocks];
        totalWeight = 0.0;
        averages = new double[maxBlocks];
        variances = new double[maxBlocks];
        stdDevs = new double[maxBlocks];
        rates = new double[maxBlocks];
        bandLow = 0.0;
        bandHigh = 0.0;
        rangeStart = 0.0;
        rangeEnd = 0.0;
        stepSize = 0.0;
        stepCount = 0.0;
        accumulatedDistance = 0.0;
        ratio = 0.0;
        scale = 0.0;
        offset = 0.0;
        total = 0.0;
        // Spread thresholds checked by endLoop, ascending; each gets its own current run in
        // binHits and longest run in binCount.
        histogramValues = new double[]{0.2, 0.45, 0.7, 0.95, 1.2};
        binCount = new int[histogramValues.length];
        binHits = new int[histogramValues.length];
        startTime = 0L;
        lastTime = 0L;
        elapsed = 0.0;
        timeOfLast = 0L;
        timeNow = 0L;
        return "";
    }

    public String setLastTime(long _l) throws Exception {
        timeNow = _l;
        return "";
    }

    /**
     * Folds the readings stored since the last loop into running statistics; the values are read
     * from blockValues, so each block's addValue must come first.
     */
    public String endLoop(long _loopendtime, double _cellvoltage, double _maxdifference) throws Exception {
        try {
            currentBlock++;
            long loopDuration = 0L;
            // On the first loop after start, startTime is zero, so no time is added and
            // loopDuration stays 0, which also keeps total unchanged for that loop.
            if (startTime != 0L) {
                lastTime += _loopendtime - startTime;
                // Example: endLoop at 1000 then at 3000 gives lastTime 2000 and currentBlock 2, so
                // elapsed is 2.0 / 2 = 1.0, the first loop counting although it added no time.
                elapsed = (lastTime / 1000.0) / currentBlock;
                loopDuration = _loopendtime - startTime;
            }
            startTime = _loopendtime;

            // Distance of each block from the loop maximum, and the sum of all block values
            double blockSum = 0.0;
            for (int i = 1; i <= blockCount; i++) {
                // Distance of each block below the loop's highest value, e.g. overallMax 3.95 and
                // block 3.85 give 0.10; averages keeps the largest such distance seen.
                weights[i] = overallMax - blockValues[i];
                if (weights[i] > averages[i]) {
                    averages[i] = weights[i];
                }
                sums[i] += weights[i];
                // Running mean of that distance over all loops so far.
                variances[i] = sums[i] / currentBlock;
                blockSum += blockValues[i];
            }
            // stepSize starts at 1000 in start, so the first loop's sum replaces it.
            if (blockSum > stepCount) {
                stepCount = blockSum;
            }
            if (blockSum < stepSize) {
                stepSize = blockSum;
            }

            // Difference of each block to its neighbours; the end blocks use the mean instead of the missing neighbour
            double blockMean = blockSum / blockCount;
            for (int i = 2; i <= blockCount - 1; i++) {
                // Example with 3.90, 3.95, 3.85: the middle block gets |3.95-3.90| + |3.95-3.85| =
                // 0.15.
                avgs[i] = Common.Abs(blockValues[i] - blockValues[i - 1]) + Common.Abs(blockValues[i] - blockValues[i + 1]);
            }
            // With the same values the mean is 3.90, so block 1 gets 0 + 0.05 and block 3 gets
            // 0.10 + 0.05 = 0.15; this step reads blockValues[2] even when blockCount is 1.
            avgs[1] = Common.Abs(blockValues[1] - blockMean) + Common.Abs(blockValues[1] - blockValues[2]);
            avgs[blockCount] = Common.Abs(blockValues[blockCount] - blockValues[blockCount - 1])
                    + Common.Abs(blockValues[blockCount] - blockMean);
            for (int i = 1; i <= blockCount; i++) {
                sumSquares[i] += avgs[i];
                stdDevs[i] = sumSquares[i] / currentBlock;
            }

            // Spread between the highest and lowest block in this loop; accumulatedDistance keeps
            // its maximum and ratio its mean per loop.
            double spread = overallMax - overallMin;
            if (spread > accumulatedDistance) {
                accumulatedDistance = spread;
            }
            totalWeight += spread;
            ratio = totalWeight / currentBlock;

            // Consecutive loops above each threshold, and the longest such run
            for (int i = 0; i <= histogramValues.length - 1; i++) {
                // Example: spread 0.5 extends the runs for thresholds 0.2 and 0.45 and resets the
                // other three to zero.
                if (spread > histogramValues[i]) {
                    binHits[i]++;
                } else {
                    binHits[i] = 0;
                }
                if (binHits[i] > binCount[i]) {
                    binCount[i] = binHits[i];
                }
            }

            // Share of loops in which a block was the lowest one while the spread exceeded 0.2
            for (int i = 1; i <= blockCount; i++) {
                // Exact equality works because overallMin was copied from one of these values;
                // blocks tied for lowest each get counted.
                if (blockValues[i] == overallMin && spread > 0.2) {
                    counts[i]++;
                }
                // Example: a block lowest in 3 of 12 loops gets 3 * 100 / 12 = 25.0.
                rates[i] = counts[i] * 100 / (double) currentBlock;
            }

            // rangeStart and bandLow start at 1000 so the first reading replaces them.
            if (_cellvoltage > rangeEnd) {
                rangeEnd = _cellvoltage;
            }
            if (_cellvoltage < rangeStart) {
                rangeStart = _cellvoltage;
            }
            if (_maxdifference > bandHigh) {
                bandHigh = _maxdifference;
            }
            if (_maxdifference < bandLow) {
                bandLow = _maxdifference;
            }
            offset += _cellvoltage * _cellvoltage;
            // Root mean square of the cell voltage over all loops.
            scale = Common.Sqrt(offset / currentBlock);

            double product = _cellvoltage * blockSum;
            if (product > 0.0) {
                // 3.6E06 is the number of milliseconds in an hour, so with millisecond timestamps
                // this adds product times hours; non-positive products are skipped.
                total = total + product * loopDuration / 3.6E06;
            }
        } catch (Exception e) {
            ba.setLastException(e);
            anywheresoftware.b4a.keywords.Common.LogImpl("266519144", "EndLoop: " + anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(), 0);
        }
        return "";
    }

    /**
     * Must be called before any other method, since the arrays come from _class_globals run here.
     */
    public String _initialize(anywheresoftware.b4a.BA _ba, int _n) throws Exception {
        innerInitialize(_ba);
        // An out-of-range count only logs, leaving blockCount unchanged, which is 0 right after
        // _class_globals, so the block loops then do nothing.
        if (_n < 1 || _n > maxBlocks - 1) {
            anywheresoftware.b4a.keywords.Common.LogImpl("266256898", "Invalid number of battery blocks: " + BA.NumberToString(_n), 0);
        } else {
            blockCount = _n;
            currentBlock = 0;
        }
        return "";
    }

    /**
     * Resets the accumulators for a new session; low marks start at 1000 or 100 and high marks at
     * 0 so the first reading replaces each.
     */
    public String start(long _timestamp) throws Exception {
        timeOfLast = _timestamp;
        startTime = 0L;
        lastTime = 0L;
        timeNow = 0L;
        currentBlock = 0;
        rangeStart = 1000.0;
        rangeEnd = 0.0;
        stepSize = 1000.0;
        stepCount = 0.0;
        bandLow = 1000.0;
        bandHigh = 0.0;
        accumulatedDistance = 0.0;
        totalWeight = 0.0;
        for (int i = 1; i <= blockCount; i++) {
            blockValues[i] = 0.0;
            maxValues[i] = 0.0;
            // 100 sits above any expected reading, so addValue's first value becomes the block
            // minimum.
            minValues[i] = 100.0;
            sums[i] = 0.0;
            sumSquares[i] = 0.0;
            counts[i] = 0;
        }
        for (int i = 0; i <= histogramValues.length - 1; i++) {
            binCount[i] = 0;
            binHits[i] = 0;
        }
        offset = 0.0;
        total = 0.0;
        return "";
    }

    /**
     * overallMin starts at 100 instead of the 0 set by _class_globals, so a loop of positive
     * readings can lower it.
     */
    public String setDefaults() throws Exception {
        overallMax = 0.0;
        overallMin = 100.0;
        return "";
    }

    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        BA.senderHolder.set(o);
        return BA.SubDelegator.SubNotFound;
    }
}
