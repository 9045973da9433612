package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

/**
 * Names with one or two letters are kept as they stand; only shown behaviour is described.
 */
public class hvreport {
	private static hvreport mostCurrent = new hvreport();

// Writes one row per sample with the block values and computes the charge balance; false when there is nothing to write
public static boolean  writeReport(BA ba) throws Exception{
int nblocks = mostCurrent._carreport.reportData.blocks.getCount();
if (nblocks==0) { 
Common.LogImpl("267567619","HV Blocks 0",0);
return false;
 };
// Uses processBA when present, otherwise ba itself.
_blockwriter._initialize(ba.processBA == null ? ba : ba.processBA,nblocks);
_resultpercent = 0;
_accumulated = 0;
long lastTS = 0;
if (_checkamps(ba)) { 
if (_getsamplecount(ba)==0) { 
return false;};
SQL.CursorWrapper c = new SQL.CursorWrapper();
c = mostCurrent._tripdb.executeQuery(ba,"select TIMESTAMP,AMPS,SOC from "+mostCurrent._tripdb._ampstablename+mostCurrent._reporttools.getWhere(ba));
 // index of the last row
int n = c.getRowCount()-1;
 // 0 = before charging, 1 = charging, 2 = after charging
int state = 0;
for (int i = 0;i <= n ;i++ ) {
c.setPosition(i);
long ts = c.GetLong2(0);
double a = c.GetDouble2(1);
double soc = c.GetDouble2(2);
if (i==0) { 
_blockwriter._startrecord(ts);
lastTS = ts;
 };
_blockwriter._clear();
// Blocks are numbered from 1 to nblocks inclusive.
for (int bi = 1;bi <= nblocks ;bi++ ) {
double v = mostCurrent._tripdb._getamp(ba,ts,bi);
_blockwriter._setvalue(bi,v);
 };
_blockwriter._addrecord(ts,a,soc);
if (i==n) { 
_blockwriter._endrecord(ts);};
// Charging starts at the first positive current; startsoc is taken from that row.
if (state==0 && a>0) { 
_startsoc = soc;
state = 1;
 };
// Once current turns negative, state 2 is final and accumulation stops for the rest of the rows.
if (state==1 && a<0) { 
state = 2;
 };
if (state==1) { 
// Amps times elapsed time divided by 3600 adds to the total: 10 A for 360 time units adds 1. The
// first row adds nothing because lastTS equals ts.
_accumulated = _accumulated+(a*(ts-lastTS))/(double)3600;
_lastsoc = soc;
_socdrop = (_startsoc-soc);
if (_socdrop!=0) { 
// Guarded because the first charging row has a drop of zero. Example: 5 accumulated over a drop of
// 2 gives 250.
_resultpercent = _accumulated/(double)_socdrop*100;
 };
 };
mostCurrent._util._writerow(ba,i);
// Must follow the accumulation so each step measures time since the previous row.
lastTS = ts;
 };
c.Close();
 }else {
if (_getsamplecount(ba)==0) { 
return false;};
 // column list: timestamp, amps, soc, then one column per block
String sql = "TIMESTAMP,AMP,SOC,";
for (int i = 1;i <= nblocks ;i++ ) {
sql = sql+_columnname(ba,i);
if (i!=nblocks) { 
sql = sql+",";};
 };
SQL.CursorWrapper c = new SQL.CursorWrapper();
c = mostCurrent._tripdb.executeQuery(ba,"select "+sql+" from "+mostCurrent._tripdb._celltablename+mostCurrent._reporttools.getWhere(ba));
 // index of the last row
int n = c.getRowCount()-1;
 // 0 = before charging, 1 = charging, 2 = after charging
int state = 0;
for (int i = 0;i <= n ;i++ ) {
c.setPosition(i);
long ts = c.GetLong2(0);
double a = c.GetDouble2(1);
double soc = c.GetDouble2(2);
if (i==0) { 
_blockwriter._startrecord(ts);
lastTS = ts;
 };
_blockwriter._clear();
for (int bi = 1;bi <= nblocks ;bi++ ) {
// Block columns follow timestamp, amps and soc, so block bi is at column 2+bi.
double v = c.GetDouble2(2+bi);
_blockwriter._setvalue(bi,v);
 };
_blockwriter._addrecord(ts,a,soc);
if (i==n) { 
_blockwriter._endrecord(ts);};
if (state==0 && a>0) { 
_startsoc = soc;
state = 1;
 };
if (state==1 && a<0) { 
state = 2;
 };
if (state==1) { 
_accumulated = _accumulated+(a*(ts-lastTS))/(double)3600;
_lastsoc = soc;
_socdrop = (_startsoc-soc);
if (_socdrop!=0) { 
_resultpercent = _accumulated/(double)_socdrop*100;
 };
 };
mostCurrent._util._writerow(ba,i);
lastTS = ts;
 };
c.Close();
 };
return true;
}
}
