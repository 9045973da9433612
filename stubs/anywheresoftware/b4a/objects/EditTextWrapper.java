// Stand-in for the B4A runtime (EditText: text entry, raises <event>_TextChanged(Old, New)): written from this project's calls only.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText createView(android.content.Context context) {
		return new EditText(context);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		// Only TextChanged is wired, and only when the module has that sub; the B4A EditText also
		// raises EnterPressed and FocusChanged, which this stub never raises.
		if (ba.subExists(eventName + "_textchanged"))
			getObject().addTextChangedListener(new TextWatcher() {
				private String old;

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEventFromUI(getObject(), eventName + "_textchanged", old, s.toString());
				}
			});
	}

	public void setHint(String Hint) {
		getObject().setHint(Hint);
	}

	public void setHintColor(int Color) {
		getObject().setHintTextColor(Color);
	}

	public void setInputType(int InputType) {
		getObject().setInputType(InputType);
	}

	public void setPasswordMode(boolean PasswordMode) {
		getObject().setTransformationMethod(PasswordMode ? PasswordTransformationMethod.getInstance() : null);
	}

	/** Shows Done on the soft keyboard's action key. */
	public void setForceDoneButton(boolean Force) {
		getObject().setImeOptions(Force ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_UNSPECIFIED);
	}

	public void setSelectionStart(int Position) {
		getObject().setSelection(Position);
	}
}
