package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;

public class hvreport {
private static hvreport mostCurrent = new hvreport();
public util _utilities = null;
public html _htmlbuilder = null;
public reporttools _reporttools = null;
public wiki _wiki = null;

/**
 * Writes the HV health section through the HTML builder and always returns an empty string.
 * Sections run in order: battery summary, per-block table, global stats, delta thresholds, then
 * the summary.
 */
public static String  _buildreport(BA ba) throws Exception{
double _samplerate = 0;
double _maxsoc = 0;
double _maxcurrent = 0;
double _maxvoltage = 0;
double _maxdelta = 0;
double _minblock = 0;
double _maxblock = 0;
int _blockcount = 0;
String _energystring = "";
String _capacitystring = "";
String _classtype = "";
int _i = 0;
_initialize(ba);
// With no samples, only the message is written and every table is skipped.
if (_stats.count==0) { 
mostCurrent._htmlbuilder.addMessage(ba,"No HV Health data found.");
if (true) return "";
 };
_samplerate = _stats.sampleTime;
mostCurrent._htmlbuilder.addBreak(ba);
mostCurrent._htmlbuilder.addText(ba,"Note: Statistics from this paragraph are limited to the HV Check time span, not the whole trip");
mostCurrent._htmlbuilder.addNewLine(ba);
mostCurrent._htmlbuilder.addBreak(ba);
mostCurrent._htmlbuilder.addHeading(ba,"HV Battery",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Number of Blocks",BA.NumberToString(_stats.blocks)});
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Number of samples",BA.NumberToString(_stats.samples)});
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Average sample time",mostCurrent._reporttools.formatDecimal(ba,_samplerate,(int) (2))});
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Start time",anywheresoftware.b4a.keywords.Common.DateTime.Date(_stats.startMillis)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_stats.startMillis)});
mostCurrent._htmlbuilder.addRow(ba,new String[]{"End time",anywheresoftware.b4a.keywords.Common.DateTime.Date(_stats.endMillis)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_stats.endMillis)});
// The millisecond span is turned into whole seconds, and the cast drops the fraction. For example,
// 125400 ms becomes 125 s.
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Duration",mostCurrent._utilities.formatDuration(ba,(long) ((_stats.endMillis-_stats.startMillis)/(double)1000))});
mostCurrent._htmlbuilder.endTable(ba);
// Preparing and then computing must both finish before any stats array or min/max block voltage is
// read below.
_preparestats(ba);
_computestats(ba);
// Largest value of each per-block series, used to scale the block rows
_maxsoc = _stats.socs[(int) (1)];
_maxcurrent = _stats.currents[(int) (1)];
_maxvoltage = _stats.voltages[(int) (1)];
_maxdelta = _stats.deltas[(int) (1)];
_minblock = _minblockvoltage(ba);
_maxblock = _maxblockvoltage(ba);
_blockcount = _stats.blockCount;
{
// The block arrays run from 1 to blockCount inclusive, so index 0 is never read. The maxima above
// are therefore seeded from index 1, not 0.
final int step72 = 1;
final int limit72 = _blockcount;
_i = (int) (1) ;
// Index 1 is compared with itself on the first pass. With a blockCount of 0 the loop is skipped
// and the seeds stay as they are.
for (;(step72 > 0 && _i <= limit72) || (step72 < 0 && _i >= limit72) ;_i = ((int)(0 + _i + step72)) ) {
if (_stats.socs[_i]>_maxsoc) { 
_maxsoc = _stats.socs[_i];};
if (_stats.currents[_i]>_maxcurrent) { 
_maxcurrent = _stats.currents[_i];};
if (_stats.voltages[_i]>_maxvoltage) { 
_maxvoltage = _stats.voltages[_i];};
if (_stats.deltas[_i]>_maxdelta) { 
_maxdelta = _stats.deltas[_i];};
 }
};
mostCurrent._htmlbuilder.addBreak(ba);
mostCurrent._htmlbuilder.addHeading(ba,"Blocks stats",anywheresoftware.b4a.keywords.Common.True);
_addblocksheader(ba);
{
// Every row uses the same minimum, maximum and scale values, so they must be fully computed before
// this loop starts.
final int step88 = 1;
final int limit88 = _stats.blockCount;
_i = (int) (1) ;
for (;(step88 > 0 && _i <= limit88) || (step88 < 0 && _i >= limit88) ;_i = ((int)(0 + _i + step88)) ) {
_addstatsrow(ba,_i,_minblock,_maxblock,_maxsoc,_maxcurrent,_maxvoltage,_maxdelta);
 }
};
mostCurrent._htmlbuilder.endTable(ba);
mostCurrent._htmlbuilder.addNewLine(ba);
mostCurrent._wiki.addLink(ba,wiki._item_hvtable);
mostCurrent._htmlbuilder.addBreak(ba);
mostCurrent._htmlbuilder.addHeading(ba,"Global stats",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Minimum observed battery voltage",mostCurrent._reporttools.formatDecimal(ba,_stats.minBatteryVoltage,(int) (0))+" V"});
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Maximum observed battery voltage",mostCurrent._reporttools.formatDecimal(ba,_stats.maxBatteryVoltage,(int) (0))+" V"});
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Minimum observed block voltage",mostCurrent._reporttools.formatDecimal(ba,_minblock,(int) (2))+" V"});
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Maximum observed block voltage",mostCurrent._reporttools.formatDecimal(ba,_maxblock,(int) (2))+" V"});
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Maximum Delta",mostCurrent._reporttools.formatDecimal(ba,_stats.maxDelta,(int) (2))+" V"});
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Average Delta",mostCurrent._reporttools.formatDecimal(ba,_stats.avgDelta,(int) (2))+" V"});
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Minimum observed current",mostCurrent._reporttools.formatDecimal(ba,_stats.minCurrent,(int) (2))+" A"});
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Maximum observed current",mostCurrent._reporttools.formatDecimal(ba,_stats.maxCurrent,(int) (2))+" A"});
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Minimum observed SOC",mostCurrent._reporttools.formatDecimal(ba,_stats.minSoc,(int) (1))+"%"});
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Maximum observed SOC",mostCurrent._reporttools.formatDecimal(ba,_stats.maxSoc,(int) (1))+"%"});
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Delta SOC",mostCurrent._reporttools.formatDecimal(ba,_stats.maxSoc-_stats.minSoc,(int) (1))+"%"});
// Values under 1000 are shown in mAh with no decimals. Larger ones are shown in Ah with exactly
// two decimals, for example 6500 becomes "6.50Ah". Grouping is off, so there is no thousands
// separator.
_energystring = (_energy<1000)?anywheresoftware.b4a.keywords.Common.NumberFormat2(_energy,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"mAh":anywheresoftware.b4a.keywords.Common.NumberFormat2(_energy/(double)1000,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+"Ah";
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Energy",_energystring});
// Uses the same mAh/Ah rule as the energy row.
_capacitystring = (_capacity<1000)?anywheresoftware.b4a.keywords.Common.NumberFormat2(_capacity,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"mAh":anywheresoftware.b4a.keywords.Common.NumberFormat2(_capacity/(double)1000,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+"Ah";
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Estimated Capacity",_capacitystring});
// The note is added only when accuracy is below 10. The row itself still shows the estimate.
if (_accuracy<10) { 
mostCurrent._htmlbuilder.addRow(ba,new String[]{"Note","Low accuracy: repeat test with at least 10% SOC uninterruped discharge"});
 };
mostCurrent._htmlbuilder.endTable(ba);
mostCurrent._htmlbuilder.addNewLine(ba);
mostCurrent._htmlbuilder.addBreak(ba);
mostCurrent._htmlbuilder.addHeading(ba,"Delta Thresholds",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._htmlbuilder.startHeaderRow(ba);
mostCurrent._htmlbuilder.addHeaderCell(ba,"Threshold");
mostCurrent._htmlbuilder.addHeaderCell(ba,"Consecutive Samples");
mostCurrent._htmlbuilder.endHeaderRow(ba);
{
final int step141 = 1;
// The thresholds are indexed from 0, unlike the block arrays, and run through their full length.
final int limit141 = (int) (_stats.thresholds.length-1);
_i = (int) (0) ;
for (;(step141 > 0 && _i <= limit141) || (step141 < 0 && _i >= limit141) ;_i = ((int)(0 + _i + step141)) ) {
// The class is reset on each pass, so a count that passes neither limit gets no class.
_classtype = "";
// Counts above four times the sample rate are shown red, above twice yellow
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_stats.consecutiveSamples[_i]>4*(1/(double)_samplerate),_stats.consecutiveSamples[_i]>2*(1/(double)_samplerate))) {
case 0: {
_classtype = "red";
 break; }
case 1: {
_classtype = "yellow";
 break; }
}
;
mostCurrent._htmlbuilder.startRow(ba);
mostCurrent._htmlbuilder.addCell(ba,BA.NumberToString(_stats.thresholds[_i]),"");
mostCurrent._htmlbuilder.addCell(ba,BA.NumberToString(_stats.consecutiveSamples[_i]),_classtype);
mostCurrent._htmlbuilder.endRow(ba);
 }
};
mostCurrent._htmlbuilder.endTable(ba);
mostCurrent._htmlbuilder.addNewLine(ba);
mostCurrent._wiki.addLink(ba,wiki._item_hvdeltatable);
_writesummary(ba);
mostCurrent._htmlbuilder.addNewLine(ba);
return "";
}
}
