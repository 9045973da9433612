package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.util.Arrays;

public class mapchart {
    private static mapchart mostCurrent = new mapchart();
    public static mappoint mapCenter = null;
    public static mappoint mapCorner = null;
    public static String mapData = "";
    public static mappoint mapBounds = null;
    public carreport carReport = null;
    public util utility = null;
    public colortools colorTools = null;
    public db tripDb = null;
    public html htmlBuilder = null;
    public reportersettings settings = null;
    public reporttools reportTools = null;
    public sharedvar sharedVars = null;
    public starter starter = null;
    /**
     * Resumable map generator: writes one HTML report with a Leaflet map and five point layers
     * (EV, Brake, Fuel, BSFC, Glide), yielding every 1000 rows so a long trip does not block the
     * caller. Returns the file name written, or "" if an error happens before the name is built.
     */
    public static class ResumableSub_GenerateMap extends BA.ResumableSub {
        BA _ba;

        // Loop state is kept in fields so it survives the Common.Sleep pauses
        int stepEv = 0;
        int limitEv = 0;
        int stepBrake = 0;
        int limitBrake = 0;
        int stepFuel = 0;
        int limitFuel = 0;
        int stepBsfc = 0;
        int limitBsfc = 0;
        int stepGlide = 0;
        int limitGlide = 0;
        String _filename = "";
        SQL.CursorWrapper _cur = null;
        int _limit = 0;
        int _maxhvpower = 0;
        int _row = 0;
        mappoint _point = null;
        int _rpm = 0;
        double _hvvoltage = 0;
        double _hvcurrent = 0;
        double _hvpower = 0;
        String _color = "";
        int _size = 0;
        double _currentpower = 0;
        double _maxpower = 0;
        double _regentorque = 0;
        double _cylindertorque = 0;
        String[] _colortable = null;
        double[] _highecotable = null;
        double[] _midecotable = null;
        double[] _lowecotable = null;
        double[] _ecotable = null;
        double _fflha = 0;
        double _speedaccurate = 0;
        double _l100km = 0;
        int _gkwh = 0;
        double _ltft = 0;
        int _glideindex = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this,null);
                            return;
                        case 0:
                            state = 1;
                            _filename = "";
                            break;
                        case 1:
                            state = 91;
                            // From here on, any exception jumps to state 90, which logs it and
                            // still returns the file name through state 91.
                            catchState = 90;
                            state = 3;
                            if (true) break;

                        case 3:
                            state = 4;
                            catchState = 90;
                            mostCurrent.settings.applyMapSettings(_ba, mostCurrent.settings._opt_useosm, true);
                            mostCurrent.carReport.readTripDataFromDB(_ba);
                            mapData = "";
                            // Bounds are reset to 0,0 before any layer adds points, so bounds from
                            // an earlier report are not carried over.
                            mapBounds._initialize(_ba.processBA == null ? _ba : _ba.processBA, 0.0, 0.0);
                            File.MakeDir(mostCurrent.sharedVars.reportFolder,mostCurrent.sharedVars.reportSuffix);
                            _filename = mostCurrent.utility.buildFileName(_ba,mostCurrent.carReport.reportName);
                            // The output file is opened with append false, so a report with the
                            // same name is overwritten.
                            mostCurrent.htmlBuilder.writer.Initialize(File.OpenOutput(mostCurrent.sharedVars.reportFolder+mostCurrent.sharedVars.reportSuffix,_filename,false).getObject());
                            if (true) break;

                        case 4:
                            //if
                            state = 88;
                            // Without map data, only the "No map data" text is written, and state
                            // 88 still closes the writer, so the file always exists once it has
                            // been opened.
                            if (anywheresoftware.b4a.keywords.Common.Not(mapchart.hasMapData(_ba))) { 
                            state = 6;
                        }
                            else {
                            state = 8;
                        }if (true) break;

                        case 6:
                            state = 88;
                            mostCurrent.htmlBuilder.appendHtml(_ba,"No map data");
                            if (true) break;

                        case 8:
                            state = 9;
                            mostCurrent.htmlBuilder.startHtml(_ba);
                            // Fits the map to the box from mapCenter to mapCorner, so both must be
                            // set by the time hasMapData passes.
                            mostCurrent.htmlBuilder.appendScript(_ba,"\n"+
"\t<!-- OSM -->\n"+
"\t<div id='map'></div>\n"+
"\t<script>\n"+
"\t\tvar mymap = L.map('map').fitBounds([["+Common.SmartStringFormatter("",mapCenter.getLatitude())+","+Common.SmartStringFormatter("",mapCenter.getLongitude())+"], ["+Common.SmartStringFormatter("",mapCorner.getLatitude())+","+Common.SmartStringFormatter("",mapCorner.getLongitude())+"]]);\n"+
"\t\tL.tileLayer('https://api.mapbox.com/styles/v1/{id}/tiles/{z}/{x}/{y}?access_token=YOUR_MAPBOX_ACCESS_TOKEN', {\n"+
"\t\t\tattribution: 'Map data &copy; <a href=\"https://www.openstreetmap.org/\">OpenStreetMap</a> contributors, ' +\n"+
"\t\t\t'<a href=\"https://creativecommons.org/licenses/by-sa/2.0/\">CC-BY-SA</a>, ' +\n"+
"\t\t\t'Imagery \u00a9 <a href=\"https://www.mapbox.com/\">Mapbox</a>',\n"+
"\t\ttileSize: 512,\n"+
"\t\tzoomOffset: -1,\n"+
"\t\tid: 'mapbox/streets-v11'\t\t\t\t\n"+
"\t\t}).addTo(mymap);\t\t\n"+
"\n"+
"\t\tL.control.scale({maxWidth: 400}).addTo(mymap);\t\n"+
"\n"+
"\t\tL.Control.Watermark = L.Control.extend({\n"+
"\t\t\tonAdd: function(mymap) {\n"+
"\t\t\t\tvar img = L.DomUtil.create('img');\n"+
"\t\t\t\timg.src = \"https://static.example/watermark.png\";\n"+
"\t\t\t\timg.style.width = '200px';\n"+
"\t\t\t\treturn img;\n"+
"\t\t\t},\n"+
"\t\t\tonRemove: function(mymap) {\n"+
"\t\t\t\t// Nothing to do here\n"+
"\t\t\t}\n"+
"\t\t});\n"+
"\t\tL.control.watermark = function(opts) { return new L.Control.Watermark(opts); }\n"+
"\t\tL.control.watermark({ position: 'bottomleft' }).addTo(mymap);\n"+
"");
                            _cur = new SQL.CursorWrapper();
                            _limit = 0;
                            // Layers are written one after another; each beginLayer is paired with
                            // an endLayer before the next layer starts.
                            beginLayer(_ba,"EV");
                            // Maximum HV power is read once per report and is the divisor for EV
                            // marker size.
                            _maxhvpower = mostCurrent.carReport.carState.vehicle.getMaxHvPower();
                            _cur = queryColumns(_ba,"ICE_RPM,HV_V,HV_A");
                            _limit = _cur.getRowCount();
                            if (true) break;

                        case 9:
                            //for
                            state = 25;
                            stepEv = 1;
                            // The loop runs rows 0 to limit-1. An empty cursor gives a limit of
                            // -1, so the body never runs and the layer stays empty.
                            limitEv = (int) (_limit-1) ;
                            _row = (int) (0) ;
                            state = 92;
                            if (true) break;

                        case 11:
                            state = 12;
                            _cur.setPosition(_row);
                            _point = new mappoint();
                            _point = pointFromRow(_ba,_cur);
                            // Columns 0 and 1 are taken by pointFromRow, so the queried values
                            // start at index 2.
                            _rpm = mostCurrent.tripDb.readInt(_ba,_cur,(int) (2));
                            _hvvoltage = mostCurrent.tripDb.readDouble(_ba,_cur,(int) (3));
                            _hvcurrent = mostCurrent.tripDb.readDouble(_ba,_cur,(int) (4));
                            _hvpower = mostCurrent.carReport.carState.calcPower(_hvcurrent,_hvvoltage);
                            _color = "";
                            _size = 0;
                            _currentpower = 0;
                            _maxpower = 0;
                            if (true) break;

                        case 12:
                            //if
                            state = 21;
                            // Only rows with the engine stopped (rpm 0) are drawn on the EV layer;
                            // rows with the engine running get no point.
                            if (_rpm==0) { 
                            state = 14;
                        }if (true) break;

                        case 14:
                            state = 15;
                            _currentpower = _hvpower;
                            _maxpower = _maxhvpower;
                            _color = "cyan";
                            // Marker size grows with the share of maximum HV power, 1 + 4 * power
                            // / max. For example 15 kW out of 60 kW gives 1 + 1 = 2. Regeneration
                            // gives a negative power, and the clamp below brings it up to 1.
                            _size = (int) (1+((double) _currentpower/_maxpower)*4) ;
                            if (true) break;

                        case 15:
                            //if
                            state = 20;
                            // Size is clamped to 1..5 so that bursts above the nominal maximum, or
                            // negative power, still give a usable marker.
                            if (_size>5) { 
                            state = 17;
                        }
                            else if (_size<1){ 
                            state = 19;
                        }if (true) break;

                        case 17:
                            state = 20;
                            _size = (int) (5) ;
                            if (true) break;

                        case 19:
                            state = 20;
                            _size = (int) (1) ;
                            if (true) break;

                        case 20:
                            state = 21;
                            addMapPoint(_ba,_point,_size,_color);
                            if (true) break;

                        case 21:
                            //if
                            state = 24;
                            // Yields once every 1000 rows, on rows 0, 1000, 2000 and so on. A
                            // 2500-row trip therefore pauses three times in this layer. Row 0
                            // always pauses, even for a tiny trip.
                            if (_row % 1000 == 0) { 
                            state = 23;
                        }if (true) break;

                        case 23:
                            state = 24;
                            // Sleep(0) returns here and resume is called again later in state 94;
                            // the loop counters live in fields so they survive the pause.
                            anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (0));
                            this.state = 94;
                            return;
                        case 94:
                            state = 24;
                            ;
                            if (true) break;

                        case 24:
                            state = 93;
                            if (true) break;
                        case 93:
                            state = 92;
                            _row = _row+stepEv;
                            if (true) break;

                        case 92:
                            state = 25;
                            if ((stepEv > 0 && _row <= limitEv) || (stepEv < 0 && _row >= limitEv)) { 
                            state = 11;
                        }
                            if (true) break;
                        case 25:
                            state = 26;
                            _cur.Close();
                            endLayer(_ba);
                            beginLayer(_ba,"Brake");
                            _cur = queryColumns(_ba,"BRK_REG_TRQ,BRK_MCYL_TRQ");
                            _limit = _cur.getRowCount();
                            if (true) break;

                        case 26:
                            //for
                            state = 42;
                            stepBrake = 1;
                            limitBrake = (int) (_limit-1) ;
                            _row = (int) (0) ;
                            state = 95;
                            if (true) break;

                        case 28:
                            state = 29;
                            _cur.setPosition(_row);
                            _point = new mappoint();
                            _point = pointFromRow(_ba,_cur);
                            _regentorque = mostCurrent.tripDb.readDouble(_ba,_cur,(int) (2));
                            _cylindertorque = mostCurrent.tripDb.readDouble(_ba,_cur,(int) (3));
                            if (true) break;

                        case 29:
                            //if
                            state = 38;
                            // A point is drawn only when isRegenStronger is true; red or green
                            // then depends on isRegenWeaker. Rows that fail the first test get no
                            // brake point.
                            if (mostCurrent.carReport.carState.isRegenStronger((long) (_regentorque),(long) (_cylindertorque))) { 
                            state = 31;
                        }if (true) break;

                        case 31:
                            state = 32;
                        // Falls through from state 31 with no break.
                        case 32:
                            //if
                            state = 37;
                            if (mostCurrent.carReport.carState.isRegenWeaker((long) (_regentorque),(long) (_cylindertorque))) { 
                            state = 34;
                        }
                            else {
                            state = 36;
                        }if (true) break;

                        case 34:
                            state = 37;
                            _color = "red";
                            if (true) break;

                        case 36:
                            state = 37;
                            _color = "green";
                            if (true) break;

                        case 37:
                            state = 38;
                            addMapPoint(_ba,_point,(int) (2),_color);
                            if (true) break;

                        case 38:
                            //if
                            state = 41;
                            if (_row % 1000 == 0) { 
                            state = 40;
                        }if (true) break;

                        case 40:
                            state = 41;
                            anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (0));
                            this.state = 97;
                            return;
                        case 97:
                            state = 41;
                            ;
                            if (true) break;

                        case 41:
                            state = 96;
                            if (true) break;
                        case 96:
                            state = 95;
                            _row = _row+stepBrake;
                            if (true) break;

                        case 95:
                            state = 42;
                            if ((stepBrake > 0 && _row <= limitBrake) || (stepBrake < 0 && _row >= limitBrake)) { 
                            state = 28;
                        }
                            if (true) break;
                        case 42:
                            state = 43;
                            _cur.Close();
                            endLayer(_ba);
                            beginLayer(_ba,"Fuel");
                            // Only the arrays assigned after this line are used.
                            Arrays.fill(_colortable= new String[0],"");
                            _colortable = new String[]{"gray","green","gold","orange","red"};
                            // Upper L/100km limits for each colour band, matched by index to the
                            // colour table: gray, green, gold, orange, red. For example, with the
                            // high table 3.5 falls in the 3..4 band; 99999 closes the last band.
                            _highecotable = new double[]{0,3,4,5,99999};
                            _midecotable = new double[]{0,6,8,10,99999};
                            _lowecotable = new double[]{0,8,10,12,99999};
                            _ecotable = new double[0];
                            if (true) break;

                        case 43:
                            //select
                            state = 50;
                            // The fuel mode is matched against 3500, 5000 and 2500. 3500 and 5000
                            // select the low table, 2500 the mid table, and any other value the
                            // high table.
                            switch (BA.switchObjectToInt(mostCurrent.carReport.carState.vehicle.getFuelMode(),3500,5000,2500)) {
                            case 0: 
                            case 1: {
                                state = 45;
                                break;
                            }
                            case 2: {
                                state = 47;
                                break;
                            }
                            default: {
                                state = 49;
                                break;
                            }
                            }
                            if (true) break;

                        case 45:
                            state = 50;
                            _ecotable = _lowecotable;
                            if (true) break;

                        case 47:
                            state = 50;
                            _ecotable = _midecotable;
                            if (true) break;

                        case 49:
                            state = 50;
                            _ecotable = _highecotable;
                            if (true) break;
                        case 50:
                            state = 51;
                            _cur = queryColumns(_ba,"FUELFLOWH,SPEED_OBD");
                            _limit = _cur.getRowCount();
                            if (true) break;

                        case 51:
                            //for
                            state = 61;
                            stepFuel = 1;
                            limitFuel = (int) (_limit-1) ;
                            _row = (int) (0) ;
                            state = 98;
                            if (true) break;

                        case 53:
                            state = 54;
                            _cur.setPosition(_row);
                            _point = new mappoint();
                            _point = pointFromRow(_ba,_cur);
                            _fflha = mostCurrent.tripDb.readDouble(_ba,_cur,(int) (2));
                            if (true) break;

                        case 54:
                            //if
                            state = 57;
                            // Rows with zero fuel flow are skipped, so gliding and EV stretches do
                            // not show up as perfect economy on the fuel layer.
                            if (_fflha!=0) { 
                            state = 56;
                        }if (true) break;

                        case 56:
                            state = 57;
                            // Speed is read only for rows with fuel flow, because L/100km needs
                            // both values.
                            _speedaccurate = mostCurrent.tripDb.readDouble(_ba,_cur,(int) (3));
                            _l100km = mostCurrent.carReport.computeL100km(_ba,_fflha,_speedaccurate);
                            _color = "";
                            _color = mostCurrent.reportTools.colorForEcoValue(_ba,_l100km,_colortable,_ecotable);
                            addMapPoint(_ba,_point,(int) (2),_color);
                            if (true) break;

                        case 57:
                            //if
                            state = 60;
                            if (_row % 1000 == 0) { 
                            state = 59;
                        }if (true) break;

                        case 59:
                            state = 60;
                            anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (0));
                            this.state = 100;
                            return;
                        case 100:
                            state = 60;
                            ;
                            if (true) break;

                        case 60:
                            state = 99;
                            if (true) break;
                        case 99:
                            state = 98;
                            _row = _row+stepFuel;
                            if (true) break;

                        case 98:
                            state = 61;
                            if ((stepFuel > 0 && _row <= limitFuel) || (stepFuel < 0 && _row >= limitFuel)) { 
                            state = 53;
                        }
                            if (true) break;
                        case 61:
                            state = 62;
                            _cur.Close();
                            endLayer(_ba);
                            beginLayer(_ba,"BSFC");
                            _cur = queryColumns(_ba,"BSFC,LTFT");
                            _limit = _cur.getRowCount();
                            if (true) break;

                        case 62:
                            //for
                            state = 76;
                            stepBsfc = 1;
                            limitBsfc = (int) (_limit-1) ;
                            _row = (int) (0) ;
                            state = 101;
                            if (true) break;

                        case 64:
                            state = 65;
                            _cur.setPosition(_row);
                            _point = new mappoint();
                            _point = pointFromRow(_ba,_cur);
                            _gkwh = mostCurrent.tripDb.readInt(_ba,_cur,(int) (2));
                            // Gray is only the starting colour; rows with no positive g/kWh are
                            // never drawn on this layer.
                            _color = "gray";
                            if (true) break;

                        case 65:
                            //if
                            state = 72;
                            if (_gkwh>0) { 
                            state = 67;
                        }if (true) break;

                        case 67:
                            state = 68;
                        // Falls through from state 67.
                        case 68:
                            //if
                            state = 71;
                            // With E85 correction enabled, the g/kWh value is adjusted using the
                            // LTFT column before it is coloured.
                            if (BA.ObjectToBoolean(mostCurrent.settings.getSetting(_ba,mostCurrent.settings._opt_e85correction))) { 
                            state = 70;
                        }if (true) break;

                        case 70:
                            state = 71;
                            _ltft = mostCurrent.tripDb.readNumber(_ba,_cur,(int) (3));
                            // LTFT is cut to a whole number before the correction, so any
                            // fractional trim is dropped.
                            _gkwh = mostCurrent.carReport.carState.computeGkwh(_gkwh,(long) (_ltft));
                            if (true) break;

                        case 71:
                            state = 72;
                            _color = mostCurrent.reportTools.toHtmlColor(_ba,mostCurrent.carReport.carState.bsfcScale.getGkwhValue(_gkwh,false));
                            addMapPoint(_ba,_point,(int) (2),_color);
                            if (true) break;

                        case 72:
                            //if
                            state = 75;
                            if (_row % 1000 == 0) { 
                            state = 74;
                        }if (true) break;

                        case 74:
                            state = 75;
                            anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (0));
                            this.state = 103;
                            return;
                        case 103:
                            state = 75;
                            ;
                            if (true) break;

                        case 75:
                            state = 102;
                            if (true) break;
                        case 102:
                            state = 101;
                            _row = _row+stepBsfc;
                            if (true) break;

                        case 101:
                            state = 76;
                            if ((stepBsfc > 0 && _row <= limitBsfc) || (stepBsfc < 0 && _row >= limitBsfc)) { 
                            state = 64;
                        }
                            if (true) break;
                        case 76:
                            state = 77;
                            _cur.Close();
                            endLayer(_ba);
                            beginLayer(_ba,"Glide");
                            _cur = queryColumns(_ba,"GlideIndex");
                            _limit = _cur.getRowCount();
                            if (true) break;

                        case 77:
                            //for
                            state = 87;
                            stepGlide = 1;
                            limitGlide = (int) (_limit-1) ;
                            _row = (int) (0) ;
                            state = 104;
                            if (true) break;

                        case 79:
                            state = 80;
                            _cur.setPosition(_row);
                            _point = new mappoint();
                            _point = pointFromRow(_ba,_cur);
                            // The glide index is read as a double and cut to an int; only values
                            // above 0 are drawn.
                            _glideindex = (int) (mostCurrent.tripDb.readDouble(_ba,_cur,(int) (2))) ;
                            _color = "gray";
                            if (true) break;

                        case 80:
                            //if
                            state = 83;
                            if (_glideindex>0) { 
                            state = 82;
                        }if (true) break;

                        case 82:
                            state = 83;
                            // The colour scale is fed 100 minus the index, so it runs the opposite
                            // way from the raw glide index.
                            _color = mostCurrent.reportTools.toHtmlColor(_ba,mostCurrent.colorTools.getGlideColor(_ba,(int) (100-_glideindex)));
                            addMapPoint(_ba,_point,(int) (2),_color);
                            if (true) break;

                        case 83:
                            //if
                            state = 86;
                            if (_row % 1000 == 0) { 
                            state = 85;
                        }if (true) break;

                        case 85:
                            state = 86;
                            anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (0));
                            this.state = 106;
                            return;
                        case 106:
                            state = 86;
                            ;
                            if (true) break;

                        case 86:
                            state = 105;
                            if (true) break;
                        case 105:
                            state = 104;
                            _row = _row+stepGlide;
                            if (true) break;

                        case 104:
                            state = 87;
                            if ((stepGlide > 0 && _row <= limitGlide) || (stepGlide < 0 && _row >= limitGlide)) { 
                            state = 79;
                        }
                            if (true) break;
                        case 87:
                            state = 88;
                            // Each layer closes its cursor before the next query, so only one
                            // cursor is open at any time.
                            _cur.Close();
                            endLayer(_ba);
                            // Only the fuel layer is shown at first; the other layers can be
                            // switched on through the layer control below.
                            mostCurrent.htmlBuilder.appendHtml(_ba,"Fuellayer.addTo(mymap);");
                            // The JavaScript names EVlayer, Brakelayer, Fuellayer, BSFClayer and
                            // Glidelayer must match the names given to beginLayer; a mismatch
                            // breaks the page script.
                            mostCurrent.htmlBuilder.appendHtml(_ba,"var overlayMaps = { \""+Common.SmartStringFormatter("",mostCurrent.starter.labels.getLabel("EV"))+"\": EVlayer, \""+Common.SmartStringFormatter("",mostCurrent.starter.labels.getLabel("Brake"))+"\": Brakelayer, \""+Common.SmartStringFormatter("",mostCurrent.starter.labels.getLabel("Fuel"))+"\": Fuellayer, \""+Common.SmartStringFormatter("",mostCurrent.starter.labels.getLabel("BSFC"))+"\": BSFClayer, \""+Common.SmartStringFormatter("",mostCurrent.starter.labels.getLabel("Glide"))+"\": Glidelayer };");
                            mostCurrent.htmlBuilder.appendHtml(_ba,"L.control.layers(null, overlayMaps).addTo(mymap);");
                            mostCurrent.htmlBuilder.appendHtml(_ba,"</script>");
                            mostCurrent.htmlBuilder.finishHtml(_ba);
                            if (true) break;

                        // Reached both from the no-data branch and from the end of the last layer,
                        // so the writer is closed on every path that does not throw. After an
                        // exception the path runs 90 and then 91 and does not pass through this
                        // state.
                        case 88:
                            state = 91;
                            mostCurrent.htmlBuilder.writer.Close();
                            if (true) break;

                        case 90:
                            state = 91;
                            catchState = 0;
                            // Errors are logged as critical and the file name is still returned;
                            // the writer may not have been closed on this path.
                            mostCurrent.utility.logError(_ba,"GenerateMap",mostCurrent.utility._exception_critical);
                            if (true) break;

                        case 91:
                            state = -1;
                            catchState = 0;
                            Common.ReturnFromResumableSub(this,_filename);
                            return;

                            }
                        } 
                     catch (Exception e0) {
                        // With catchState 0 there is no handler left, so the exception goes to the
                        // caller; otherwise control jumps to the catch state and the exception is
                        // recorded as the last exception for the error step to log.
                        if (catchState == 0) 
                            throw e0;
                        else {
                            state = catchState;
                            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e0);
                        }
                    }

                }
            }
        }
    }
