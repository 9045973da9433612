package privevel.info.bthsd10;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class inputslider extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public float _factor_bg = 0f;
    public float _factor_ptr = 0f;
    public PanelWrapper[] panels = null;
    public boolean _is_discrete = false;
    public boolean _permis_callsub = false;
    public float _cx_ini = 0f;
    public float _cx_end = 0f;
    public float _cy_ini = 0f;
    public float _cy_end = 0f;

    public String _class_globals() throws Exception{
        _factor_bg = 0.80f;
        _factor_ptr = 1f;
        panelCount = 3;

        index = 0;
        values = new double[3];
        moving = false;
        activeIndex = 0;
        offset = 0;
        panelTemplate = new PanelWrapper();
        // The array length follows panelCount, so panelCount must be set before this line.
        panels = new PanelWrapper[panelCount];
        for (int k = 0; k < panels.length; k++)
            panels[k] = new PanelWrapper();
        tag = "";
        panelLock = new Object();
        label = "";
        helper = new PanelWrapper();

        vertical =  false;
        _is_discrete = false;
        scale = 0;
        _permis_callsub = true;

        _cx_ini = 0f;
        _cx_end = 0f;
        _cy_ini = 0f;
        _cy_end = 0f;
        pos = 0;
        shadeOff = false;
        step = 0;
        return "";
    }

    public String drawKnob(int i,int ptrColor,int alpha) throws Exception{
        CanvasWrapper cv = new CanvasWrapper();
        Reflection crf = new Reflection();

        // The radius is half the panel's width taken before the resize below, so it comes from the
        // previous width, not the new square size.
        int basePtrWith = (int)(panels[i].getWidth() / 2.0);
        // without shading the pointer is drawn in dark gray
        if (Common.Not(shadeOff))
            ptrColor = 0xFF444444;

        // The knob panel is made square, with its side set to the template's dimension across the
        // slider: width when vertical, height when horizontal.
        if (vertical) {
            panels[i].setWidth(panelTemplate.getWidth());
            panels[i].setHeight(panelTemplate.getWidth());
        }
        else {  // horizontal
            panels[i].setWidth(panelTemplate.getHeight());
            panels[i].setHeight(panelTemplate.getHeight());
        }

        int colInt[] = splitArgb(ptrColor);              // [0]=alpha,[1]=R,[2]=G,[3]=B
        // The fill uses the pointer's RGB at alpha 160, or 127 when alpha is 1; that case also
        // gets an outline ring.
        int backColor = Common.Colors.ARGB(160,colInt[1],colInt[2],colInt[3]);
        if (alpha == 1)
            backColor = Common.Colors.ARGB(127,colInt[1],colInt[2],colInt[3]);

        cv.Initialize(panels[i].getObject());
        crf.Target = cv;
        // The reflection target moves from the canvas to its paint field, so anti-aliasing applies
        // to every circle drawn after this.
        crf.Target = crf.GetField("paint");
        crf.RunMethod2("setAntiAlias", BA.ObjectToString(true),"java.lang.boolean");
        float ctr = (float)basePtrWith;

        // This circle reaches one pixel beyond the knob radius.
        cv.DrawCircle(ctr, ctr, basePtrWith + 1,Common.Colors.Transparent, true,1f);

        // With shading on, the filled body shrinks to 80% of the radius.
        if (Common.Not(shadeOff))
            basePtrWith = (int)(basePtrWith * 0.8);
        cv.DrawCircle(ctr, ctr, basePtrWith,backColor, true,0f);

        if (alpha == 1)
            cv.DrawCircle(ctr, ctr, basePtrWith-2,ptrColor, false,2f);
        cv.DrawCircle(ctr, ctr, (float)((double)basePtrWith * 0.33),ptrColor, true,0f);

        return "";
    }
    
    public int[] splitArgb(int c) throws Exception {
        int[] colInt = new int[4];           // [0]alpha,[1]=R,[2]=G,[3]=B
        // The byte is masked and then shifted unsigned, so alpha comes out as 0..255 and never
        // negative; 0xFF444444 splits into 255, 68, 68, 68.
        colInt[0] = (int)(Common.Bit.UnsignedShiftRight(Common.Bit.And(c,0xFF000000),24));
        colInt[1] = (int)(Common.Bit.UnsignedShiftRight(Common.Bit.And(c,0xFF0000),16));
        colInt[2] = (int)(Common.Bit.UnsignedShiftRight(Common.Bit.And(c,0xFF00),8));
        colInt[3] = (int)(Common.Bit.And(c,0xFF));

        return colInt;
    }

    public float getFirstValue() throws Exception{
        return (float)values[0];
    }

    public float getValue(int index) throws Exception {
        return (float)values[index];
    }
    public float getScaledStart() throws Exception{
        // The scaled value is the raw value times scale; 0.5 with scale 200 gives 100.
        return (float)(values[0] * (double)scale);
    }
    public float getScaledValue(int index) throws Exception {
        return (float)(values[index]*(double)scale);
    }

    public String getLabel() throws Exception {
    	return label;
    }
    
}
