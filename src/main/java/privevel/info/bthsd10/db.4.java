package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

public class db {
    private static db mostCurrent = new db();
    public static String batteryTable = "";
    public static String distanceTable = "";
    public static String fuelTable = "";
    public static int _exportdatafromtimerange(BA ba, String _elementname,String _tripname,long _tripstart, long _tripend) throws Exception{
        File.TextWriterWrapper oTextOut = null;
        SQL.CursorWrapper _rs = null;
        StringBuilderWrapper sbRow = null;
        int _rowcount = 0;
        long dblTS = 0L;
        int i = 0;
        int _columncount = 0;
        int iLatCol = 0;
        int iLonCol = 0;
        long M = 0L;
        long step1 = 0;
        String strTimeFormat = "";
        String strDateFormat = "";
        // Both exporters overwrite the global DateTime formats; the originals are saved here and
        // restored after the try block, so they come back even when the export throws.
        strTimeFormat = DateTime.getTimeFormat();
        strDateFormat = DateTime.getDateFormat();
        //ERROR HANDLER
        try {
            _rs = new SQL.CursorWrapper();
            oTextOut = new File.TextWriterWrapper();
            _rowcount = 0;
            //Reads all the data
            _rs = _executequery(ba, "select * from " + _elementname + " where TIMESTAMP>=" + BA.NumberToString(_tripstart) + " and TIMESTAMP<=" + BA.NumberToString(_tripend));
            _rowcount = _rs.getRowCount();
            if (_rowcount > 0) {
                //Outputs all as textfile
                Common.File.MakeDir(mostCurrent.shared.exportBaseDir, mostCurrent.shared.exportSubDir);
                oTextOut.Initialize(Common.File.OpenOutput(mostCurrent.shared.exportBaseDir + mostCurrent.shared.exportSubDir, mostCurrent.utilities._getexportfilename(ba, _tripname, _tripstart), false).getObject());
                //Format yyyy/MM/dd
                DateTime.setDateFormat("yyyy/MM/dd");
                DateTime.setTimeFormat("HH:mm:ss.SSS");
                sbRow = new StringBuilderWrapper();
                sbRow.Initialize();
                sbRow.Append("Date\tTime\t");
                _rs.setPosition(0);
                // Column 0 is skipped because the timestamp is written as the separate Date and
                // Time columns, so only columns 1 to count-1 go into the header.
                _columncount = _rs.getColumnCount() - 1;
                iLatCol = 0; iLonCol = 0;
                //Gets lat and lon columns
                for (M = 1; M <= _columncount; M++) {
                    if (_rs.GetColumnName((int)(M)).toLowerCase().equals("gps_lat")) {
                        iLatCol = (int)(M);
                    }//end if
                    if (_rs.GetColumnName((int)(M)).toLowerCase().equals("gps_lon")) {
                        iLonCol = (int)(M);
                    }//end if
                    sbRow.Append(_rs.GetColumnName((int)(M)).toLowerCase());
                    // This check against count-1 leaves no tab after the last column; with four
                    // columns, tabs follow columns 1 and 2 only.
                    if (M != _rs.getColumnCount() - 1) {
                        sbRow.Append("\t");
                    }//end if
                }//next
                sbRow.Append("\n");
                oTextOut.Write(BA.ObjectToString(sbRow));
                // Rows go from 0 to rowcount-1. This loop only runs when rowcount is greater than
                // zero, so step1 is never negative.
                step1 = _rowcount - 1;
                for (i = 0; i <= step1; i++) {
                    sbRow.Initialize();
                    _rs.setPosition(i);
                    dblTS = _rs.GetLong2(0);
                    sbRow.Append(DateTime.Date(dblTS) + "\t" + DateTime.Time(dblTS) + "\t");
                    //No \t after the last column
                    for (M = 1; M <= (int)(_rs.getColumnCount() - 1); M++) {
                        // If no gps_lat or gps_lon column exists, the index stays 0, which never
                        // matches, because M starts at 1. Every column then falls through to the
                        // plain string branch.
                        if (M == iLatCol || M == iLonCol) {
                            //Trace decimals
                            sbRow.Append(Common.NumberFormat2(_rs.GetDouble2((int)(M)), 1, 6, 0, false));
                        } else {
                            //Normal value
                            sbRow.Append(_rs.GetString2((int)(M)));
                        }//end if
                        if (M != _rs.getColumnCount() - 1) {
                            sbRow.Append("\t");
                        }//end if
                    }//next
                    sbRow.Append("\n");
                    oTextOut.Write(BA.ObjectToString(sbRow));
                    // Progress is reported with the 0-based row index, so the last call passes
                    // rowcount-1 and not rowcount.
                    mostCurrent.utilities._updateprogress(ba, i);
                }//next
                //Saves to disk
                oTextOut.Close();
            } else {
                _loginfo(ba, "No data to export from " + _elementname);
            }//end if
            _rs.Close();
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            mostCurrent.utilities._logerror(ba, "DB.ExportDataFromTimeRange", util._exception_critical);
        }//end Try
        //Restores format
        DateTime.setTimeFormat(strTimeFormat);
        DateTime.setDateFormat(strDateFormat);
        return _rowcount;
    }
    public static int _exporthvcheckdatafromtimerange(BA ba, String _tripname,long _tripstart, long _tripend) throws Exception{
        File.TextWriterWrapper oTextOut = null;
        SQL.CursorWrapper _rs = null;
        StringBuilderWrapper sbRow = null;
        int _rowcount = 0;
        long dblTS = 0L;
        int i = 0;
        int _tbirows = 0;
        int _celltemps = 0;
        int _cells = 0;
        long M = 0L;
        long step1 = 0;
        String strTimeFormat = "";
        String strDateFormat = "";
        strTimeFormat = DateTime.getTimeFormat();
        strDateFormat = DateTime.getDateFormat();
        //ERROR HANDLER
        try {
            _rs = new SQL.CursorWrapper();
            oTextOut = new File.TextWriterWrapper();
            _rowcount = 0;
            //Reads all the data
            _rs = _executequery(ba, "select * from " + batteryTable + " where TIMESTAMP>=" + BA.NumberToString(_tripstart) + " and TIMESTAMP<=" + BA.NumberToString(_tripend));
            _rowcount = _rs.getRowCount();
            if (_rowcount > 0) {
                //Outputs all as textfile
                Common.File.MakeDir(mostCurrent.shared.exportBaseDir, mostCurrent.shared.exportSubDir);
                oTextOut.Initialize(Common.File.OpenOutput(mostCurrent.shared.exportBaseDir + mostCurrent.shared.exportSubDir, mostCurrent.utilities._getexportfilename(ba, _tripname, _tripstart), false).getObject());
                //Format yyyy/MM/dd
                DateTime.setDateFormat("yyyy/MM/dd");
                DateTime.setTimeFormat("HH:mm:ss.SSS");
                sbRow = new StringBuilderWrapper();
                sbRow.Initialize();
                sbRow.Append("Date\tTime\t");
                //Writes csv header
                sbRow.Append("AMPS\tSOC\t");

                //There can be one or more cell temps
                _tbirows = (int)(_executequeryforlong(ba, _executequerysingleresult(ba, "select count(*) from " + distanceTable + " where TIMESTAMP>=" + BA.NumberToString(_tripstart) + " and TIMESTAMP<=" + BA.NumberToString(_tripend) + " and ELEMENT=0")));
                if (_tbirows != 0) {
                    sbRow.Append("TBI\t");
                }//end if
                // The TB columns are numbered 1 to N from the count of distinct non-zero ELEMENT
                // values, not from the values themselves. With elements 2, 5 and 7 this writes
                // TB1, TB2 and TB3, and rows later ask for elements 1, 2 and 3.
                _celltemps = (int)(_executequeryforlong(ba, _executequerysingleresult(ba, "select count(distinct ELEMENT) from " + distanceTable + " where TIMESTAMP>=" + BA.NumberToString(_tripstart) + " and TIMESTAMP<=" + BA.NumberToString(_tripend) + " and ELEMENT<>0")));
                for (M = 1; M <= _celltemps; M++) {
                    sbRow.Append("TB" + BA.NumberToString(M) + "\t");
                }//next
                // Cell columns are numbered 1 to N in the same way, from the count of distinct
                // ELEMENT values in fuelTable.
                _cells = (int)(_executequeryforlong(ba, _executequerysingleresult(ba, "select count(distinct ELEMENT) from " + fuelTable + " where TIMESTAMP>=" + BA.NumberToString(_tripstart) + " and TIMESTAMP<=" + BA.NumberToString(_tripend))));
                for (M = 1; M <= _cells; M++) {
                    sbRow.Append("CELL_" + BA.NumberToString(M));
                    // The cell columns come last, so only they leave out the trailing tab. If no
                    // cells are found, the header ends with the tab after the last temperature
                    // column.
                    if (M != _cells) {
                        sbRow.Append("\t");
                    }//end if
                }//next
                sbRow.Append("\n");
                oTextOut.Write(BA.ObjectToString(sbRow));
                step1 = _rowcount - 1;
                for (i = 0; i <= step1; i++) {
                    sbRow.Initialize();
                    _rs.setPosition(i);
                    // Each battery row's timestamp drives the lookups below. AMPS and SOC are read
                    // again for this timestamp rather than taken from the cursor.
                    dblTS = _rs.GetLong2(0);
                    sbRow.Append(DateTime.Date(dblTS) + "\t" + DateTime.Time(dblTS) + "\t");
                    //Writes data to the row
                    //Writes the battery
                    sbRow.Append(_getcolumnvalue(ba, "AMPS", batteryTable, dblTS) + "\t" + _getcolumnvalue(ba, "SOC", batteryTable, dblTS) + "\t");
                    // This tests the same _tbirows flag the header used, so the TBI column is
                    // written in the rows only when it was written in the header.
                    if (_tbirows != 0) {
                        sbRow.Append(BA.NumberToString(_temperaturevalue(ba, dblTS, 0)) + "\t");
                    }//end if
                    //Goes for each cell temperature
                    for (M = 1; M <= _celltemps; M++) {
                        sbRow.Append(BA.NumberToString(_temperaturevalue(ba, dblTS, (int)(M))) + "\t");
                    }//next
                    //cell voltages are last
                    for (M = 1; M <= _cells; M++) {
                        sbRow.Append(BA.NumberToString(_cellvoltage(ba, dblTS, (int)(M))));
                        if (M != _cells) {
                            sbRow.Append("\t");
                        }//end if
                    }//next
                    sbRow.Append("\n");
                    oTextOut.Write(BA.ObjectToString(sbRow));
                    mostCurrent.utilities._updateprogress(ba, i);
                }//next
                oTextOut.Close();
            } else {
                _loginfo(ba, "No data to export from " + batteryTable);
            }//end if
            // If an exception is raised, Close is not reached for either the cursor or the output
            // file. The error is only logged, and the row count read so far is still returned.
            _rs.Close();
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            mostCurrent.utilities._logerror(ba, "DB.ExportHVCheckDataFromTimeRange", util._exception_critical);
        }//end Try
        //Restores format
        DateTime.setTimeFormat(strTimeFormat);
        DateTime.setDateFormat(strDateFormat);
        return _rowcount;
    }
}
