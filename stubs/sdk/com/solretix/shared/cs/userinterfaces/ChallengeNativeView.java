/* Stand-in for the 3-D Secure payment SDK under com.solretix (not served here): the native
   challenge screen, reduced to what its inner-class fragments (ChallengeNativeView$4, $4$2, $6,
   $10, first-commit sources) reach through the static access$NNNNN accessors. A FrameLayout that
   makes its input field, choice group and button in its constructor and hands them out; the
   other values the accessors hand out are package-private fields a caller sets; what the
   fragments hand back is recorded in package-private fields. It wires no listeners itself and
   sends nothing anywhere. It declares no anonymous or local classes, so no ChallengeNativeView$N
   name clashes with the given fragments. */
package com.solretix.shared.cs.userinterfaces;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solretix.a.setHorizontalGravity;
import com.solretix.a.setWeightSum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChallengeNativeView extends FrameLayout {

    /** Text input handed out by access$23200. */
    public static class TextField extends EditText {
        public TextField(Context context) {
            super(context);
        }

        /** The field's current text. */
        public Editable init() {
            return getText();
        }
    }

    /** Choice group handed out by access$46700. */
    public static class ChoiceGroup extends RadioGroup {
        public ChoiceGroup(Context context) {
            super(context);
        }

        /** Position of the checked child among the group's children, or -1 when none is checked. */
        public int init() {
            int id = getCheckedRadioButtonId();
            if (id == View.NO_ID) {
                return -1;
            }
            View checked = findViewById(id);
            return checked == null ? -1 : indexOfChild(checked);
        }
    }

    /** Object handed out by access$32400 (and passed into setWeightSum). */
    public static final class Source {
        public String environment;

        public Source(String environment) {
            this.environment = environment;
        }

        /** Hands back the value it holds (null allowed). */
        public String setEnvironment() {
            return environment;
        }
    }

    /** Object handed out by access$34400 (null until a caller sets one). */
    public static final class IntValue {
        public int value;

        public IntValue(int value) {
            this.value = value;
        }

        public int cca_continue() {
            return value;
        }
    }

    // Views made in the constructor.
    final WeakReference<Context> contextRef;
    final TextField textField;
    ChoiceGroup choiceGroup;
    final Button button;

    // Values the accessors hand out; a caller sets them.
    String value47600;
    String value37400;
    String value47800 = "";
    boolean value42500;
    final List<setHorizontalGravity> list40300 = new ArrayList<>();
    String value48100 = "";
    Source source32400 = new Source(null);
    IntValue value34400;
    String value48500;

    // What the fragments hand back.
    String recorded39600Value;
    boolean recorded39600Flag;
    int recorded39600Count;
    String recorded38400;
    setWeightSum recorded25000;
    String recorded48000;
    int recorded48000Count;

    public ChallengeNativeView(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        textField = new TextField(context);
        choiceGroup = new ChoiceGroup(context);
        button = new Button(context);
        column.addView(textField);
        column.addView(choiceGroup);
        column.addView(button);
        addView(column);
    }

    static TextField access$23200(ChallengeNativeView view) {
        return view.textField;
    }

    static WeakReference<Context> access$47900(ChallengeNativeView view) {
        return view.contextRef;
    }

    static String access$47600(ChallengeNativeView view) {
        return view.value47600;
    }

    static void access$39600(ChallengeNativeView view, String value, boolean flag) {
        view.recorded39600Value = value;
        view.recorded39600Flag = flag;
        view.recorded39600Count++;
    }

    static String access$37400(ChallengeNativeView view) {
        return view.value37400;
    }

    static String access$47800(ChallengeNativeView view) {
        return view.value47800;
    }

    static boolean access$42500(ChallengeNativeView view) {
        return view.value42500;
    }

    static ChoiceGroup access$46700(ChallengeNativeView view) {
        return view.choiceGroup;
    }

    static List<setHorizontalGravity> access$40300(ChallengeNativeView view) {
        return view.list40300;
    }

    static void access$38400(ChallengeNativeView view, String value) {
        view.recorded38400 = value;
    }

    static String access$48100(ChallengeNativeView view) {
        return view.value48100;
    }

    static Button access$48200(ChallengeNativeView view) {
        return view.button;
    }

    static Source access$32400(ChallengeNativeView view) {
        return view.source32400;
    }

    static IntValue access$34400(ChallengeNativeView view) {
        return view.value34400;
    }

    static void access$25000(ChallengeNativeView view, setWeightSum value) {
        view.recorded25000 = value;
    }

    static String access$48500(ChallengeNativeView view) {
        return view.value48500;
    }

    static void access$48000(ChallengeNativeView view, String value) {
        view.recorded48000 = value;
        view.recorded48000Count++;
    }
}
