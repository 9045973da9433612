package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;

public class hvreport {

	private static hvreport mostCurrent = new hvreport();

	/**
	 * Columns are positional, so any header added, removed or reordered here must be matched by
	 * the same change in the cell order of writeRow.
	 */
	public static String writeHeader(BA ba) throws Exception {    
        mostCurrent.builder.begin(ba);
        mostCurrent.builder.addHeader(ba, "Block");
        mostCurrent.builder.addHeader(ba, "Min");
        mostCurrent.builder.addHeader(ba, "Max");
        mostCurrent.builder.addHeader(ba, "% Time @ Min V");
        mostCurrent.builder.addHeader(ba, "Avg Bias");
        mostCurrent.builder.addHeader(ba, "Max Bias");
        mostCurrent.builder.addHeader(ba, "Avg Local Delta");
        mostCurrent.builder.end(ba);

		return "";
	}
    
	/**
	 * col indexes the columns arrays, so it must lie within their bounds or an
	 * ArrayIndexOutOfBoundsException is thrown. Always returns an empty string.
	 */
	public static String writeRow(BA ba, int col, double value, double min,
			double max, double pct_min, double avgbias, double delta) throws Exception {
        
        mostCurrent.builder.beginRow(ba);
        // The first cell is the block number, with no label.
        mostCurrent.builder.addCell(ba, BA.NumberToString(col),"");

        addValueCell(ba, columns.labels[col],value);
        addValueCell(ba, columns.titles[col],min);
        addValueCell(ba, columns.units[col],max);
        addValueCell(ba, columns.labels[col],pct_min);
        addValueCell(ba, columns.titles[col],avgbias);
        addValueCell(ba, columns.scales[col],delta);
       
        mostCurrent.builder.endRow(ba);
        return "";
    }
    
}
