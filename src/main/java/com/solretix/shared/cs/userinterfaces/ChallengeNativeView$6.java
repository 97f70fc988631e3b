/*
 * Handles the submit click on the native challenge screen. It logs the press and builds a
 * setBaselineAligned result from what the current challenge type collects. When the access$48200
 * control is enabled, it wraps that result with access$32400 in a setWeightSum for access$25000,
 * then calls access$48000 with access$48500. The type string picks one of four collection paths,
 * and each path may fill challengeData through configure, leave it unset, or disable access$48200.
 * If access$48200 is disabled at the end, nothing is submitted and the control is switched back on
 * instead.
 */
package com.solretix.shared.cs.userinterfaces;

import android.view.View;

import com.solretix.a.setAutoSizeTextTypeWithDefaults;
import com.solretix.a.setBaselineAligned;
import com.solretix.a.setCompoundDrawablesRelativeWithIntrinsicBounds;
import com.solretix.a.setHorizontalGravity;
import com.solretix.a.setMin;
import com.solretix.a.setWeightSum;
import com.solretix.shared.cs.utils.ThreeDSStrings;

final class ChallengeNativeView$6 implements setAutoSizeTextTypeWithDefaults.configure {
    // Obfuscation state counters
    private static int stateA = 1;
    private static int stateB = 0;
    private ChallengeNativeView challengeView;

    ChallengeNativeView$6(ChallengeNativeView challengeNativeView) {
        this.challengeView = challengeNativeView;
    }

    @Override
    public final void onClick(View view) {
        int i = 2 % 2;
        // The log call comes before any input is read, so a press is recorded even when nothing is
        // submitted.
        setMin.getSDKVersion().cca_continue("Native Challenge Screen", "Submit authentication pressed", null);
        setBaselineAligned challengeData = new setBaselineAligned();
        // The type string must be non-null, because hashCode() is called on it at once and a null
        // value throws NullPointerException.
        String challengeType = ChallengeNativeView.access$37400(this.challengeView);
        int selection;
        // Cases are String.hashCode values of the two-digit codes: '0' is 48 and '1' is 49, so
        // "01" hashes to 48*31+49 = 1537. Each case then checks equals, so any other string with
        // the same hash gets -1 and collects nothing.
        switch (challengeType.hashCode()) {
            case 1537:
                if (!challengeType.equals("01")) {
                    selection = -1;
                    break;
                }
                int i2 = stateA;
                // These steps add 63 to stateA, then add 15 to that sum: starting from 1, stateB
                // becomes 64 and stateA becomes 79.
                int i3 = i2 & 63;
                int i4 = (i2 | 63) & (~i3);
                int i5 = -(-(i3 << 1));
                int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
                int i7 = i6 % 128;
                stateB = i7;
                int i8 = i6 % 2;
                int i9 = (((i7 | 15) << 1) - (~(-(((~i7) & 15) | (i7 & (~15)))))) - 1;
                stateA = i9 % 128;
                int i10 = i9 % 2;
                selection = 0;
                break;
            case 1538:
                if (challengeType.equals("02")) {
                    int i11 = stateA + 97;
                    stateB = i11 % 128;
                    int i12 = i11 % 2;
                    selection = 1;
                    break;
                }
                selection = -1;
                break;
            case 1539:
                if (challengeType.equals("03")) {
                    int i13 = stateB;
                    int i14 = (i13 & (~93)) | ((~i13) & 93);
                    int i15 = -(-((i13 & 93) << 1));
                    int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
                    int i17 = i16 % 128;
                    stateA = i17;
                    int i18 = i16 % 2;
                    int i19 = (i17 | 51) << 1;
                    int i20 = -(((~i17) & 51) | (i17 & (~51)));
                    int i21 = (i19 ^ i20) + ((i20 & i19) << 1);
                    stateB = i21 % 128;
                    int i22 = i21 % 2;
                    selection = 2;
                    break;
                }
                selection = -1;
                break;
            case 1540:
                if (!challengeType.equals("04")) {
                    selection = -1;
                    break;
                }
                int i23 = stateB;
                // These steps compute stateB + 1, so the parity of stateB picks the selection.
                // With stateB at 0, i27 is 1, which is odd and gives 3. An odd stateB gives 5,
                // which matches no branch below, so challengeData stays unset.
                int i24 = i23 & 1;
                int i25 = (i23 | 1) & (~i24);
                int i26 = i24 << 1;
                int i27 = ((i25 | i26) << 1) - (i25 ^ i26);
                int i28 = i27 % 128;
                stateA = i28;
                if (i27 % 2 == 0) {
                    selection = 5;
                } else {
                    selection = 3;
                }
                int i29 = ((i28 | 122) << 1) - (i28 ^ 122);
                int i30 = (~i29) + (i29 << 1);
                stateB = i30 % 128;
                int i31 = i30 % 2;
                break;
            default:
                selection = -1;
                break;
        }
        // The labeled block lets a successful fill break straight out, skipping the fallback that
        // follows it in the same branch.
        processSelection:
        {
            if (selection != 0) {
                if (selection != 1) {
                    if (selection == 2) {
                        // For "03", a non-empty access$47800 string goes through cca_continue into
                        // configure. Otherwise configure gets cca_continue("") only when
                        // access$42500 is true, and when both fail challengeData is left unset.
                        if (!ChallengeNativeView.access$47800(this.challengeView).isEmpty()) {
                            int i32 = stateA;
                            int i33 = i32 & 17;
                            int i34 = ((i32 ^ 17) | i33) << 1;
                            int i35 = -((i32 | 17) & (~i33));
                            int i36 = (i34 & i35) + (i35 | i34);
                            stateB = i36 % 128;
                            int i37 = i36 % 2;
                            challengeData.configure(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(ChallengeNativeView.access$47800(this.challengeView)));
                            int i38 = stateB;
                            int i39 = i38 ^ 91;
                            int i40 = (((i38 & 91) | i39) << 1) - i39;
                            stateA = i40 % 128;
                            int i41 = i40 % 2;
                        } else if (ChallengeNativeView.access$42500(this.challengeView)) {
                            int i42 = stateB;
                            int i43 = i42 & 113;
                            int i44 = (i42 | 113) & (~i43);
                            int i45 = -(-(i43 << 1));
                            int i46 = (i44 & i45) + (i44 | i45);
                            stateA = i46 % 128;
                            if (i46 % 2 == 0) {
                                challengeData.configure(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(""));
                                throw null;
                            }
                            challengeData.configure(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(""));
                        }
                    } else if (selection == 3) {
                        // For "04" with selection 3, no collected value is set; only the
                        // no-argument call is made on challengeData.
                        challengeData.Cardinal();
                        int i47 = stateA;
                        int i48 = ((i47 & 102) + (i47 | 102)) - 1;
                        stateB = i48 % 128;
                        int i49 = i48 % 2;
                    }
                } else {
                    // For "02", an init() result of -1 means no selection. Any other value is used
                    // as an index into access$40300, so it must be in range for that list's get().
                    if (ChallengeNativeView.access$46700(this.challengeView) != null) {
                        int i50 = stateA;
                        int i51 = i50 & 17;
                        int i52 = (i50 | 17) & (~i51);
                        int i53 = -(-(i51 << 1));
                        int i54 = (i52 & i53) + (i52 | i53);
                        stateB = i54 % 128;
                        int i55 = i54 % 2;
                        if (ChallengeNativeView.access$46700(this.challengeView).init() != -1) {
                            int i56 = stateB;
                            int i57 = i56 & 121;
                            int i58 = (i56 ^ 121) | i57;
                            int i59 = ((i57 | i58) << 1) - (i58 ^ i57);
                            stateA = i59 % 128;
                            int i60 = i59 % 2;
                            ChallengeNativeView challengeNativeView = this.challengeView;
                            // Before the entry is read, the view gets access$39600 with its
                            // access$47600 value and true, the same call the checkbox listener
                            // makes when a box is checked.
                            ChallengeNativeView.access$39600(challengeNativeView, ChallengeNativeView.access$47600(challengeNativeView), true);
                            // The entry at the chosen index is cast to setHorizontalGravity, and
                            // its configure() result is handed to access$38400.
                            ChallengeNativeView.access$38400(this.challengeView, ((setHorizontalGravity) ChallengeNativeView.access$40300(this.challengeView).get(ChallengeNativeView.access$46700(this.challengeView).init())).configure());
                            // configure is called only when access$48100 is non-empty; an empty
                            // one still ends the branch with no value set.
                            if (!ChallengeNativeView.access$48100(this.challengeView).isEmpty()) {
                                int i61 = stateA;
                                int i62 = ((i61 ^ 26) + ((i61 & 26) << 1)) - 1;
                                stateB = i62 % 128;
                                int i63 = i62 % 2;
                                challengeData.configure(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(ChallengeNativeView.access$48100(this.challengeView)));
                                int i64 = stateB;
                                int i65 = ((i64 | 111) << 1) - (i64 ^ 111);
                                stateA = i65 % 128;
                                int i66 = i65 % 2;
                            }
                            break processSelection;
                        }
                    }
                    // Reached when access$46700 is null or its init() is -1. If access$42500 is
                    // true, an empty value is set; otherwise access$48200 is disabled, so the
                    // check after the block skips submission and re-enables it.
                    if (ChallengeNativeView.access$42500(this.challengeView)) {
                        int i67 = stateB;
                        int i68 = i67 & 15;
                        int i69 = (((((i67 ^ 15) | i68) << 1)) - (~(-((i67 | 15) & (~i68))))) - 1;
                        stateA = i69 % 128;
                        if (i69 % 2 == 0) {
                            challengeData.configure(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(""));
                            int i70 = 21 / 0;
                        } else {
                            challengeData.configure(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(""));
                        }
                    } else {
                        ChallengeNativeView.access$48200(this.challengeView).setEnabled(false);
                        int i71 = stateB;
                        int i72 = (i71 & 7) + (i71 | 7);
                        stateA = i72 % 128;
                        int i73 = i72 % 2;
                    }
                }
            } else {
                // For "01", text from access$23200's init() is used only when it is non-null and
                // non-empty, converted with toString(); a null or empty field falls through to the
                // access$42500 check below.
                if (ChallengeNativeView.access$23200(this.challengeView).init() != null) {
                    int i74 = stateA + 19;
                    stateB = i74 % 128;
                    if (i74 % 2 != 0) {
                        ChallengeNativeView.access$23200(this.challengeView).init().length();
                        Object obj = null;
                        obj.hashCode();
                        throw null;
                    }
                    if (ChallengeNativeView.access$23200(this.challengeView).init().length() > 0) {
                        challengeData.configure(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(ChallengeNativeView.access$23200(this.challengeView).init().toString()));
                        int i75 = stateA;
                        int i76 = i75 & 73;
                        int i77 = -(-((i75 ^ 73) | i76));
                        int i78 = ((i76 | i77) << 1) - (i77 ^ i76);
                        stateB = i78 % 128;
                        if (i78 % 2 != 0) {
                            int i79 = 4 % 5;
                        }
                        break processSelection;
                    }
                }
                // With no text, an empty value is set only when access$42500 is true; otherwise
                // challengeData stays unset but is still submitted if access$48200 is enabled.
                if (ChallengeNativeView.access$42500(this.challengeView)) {
                    int i80 = stateB + 55;
                    stateA = i80 % 128;
                    int i81 = i80 % 2;
                    challengeData.configure(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(""));
                    int i82 = stateA;
                    int i83 = i82 ^ 65;
                    int i84 = ((i82 & 65) | i83) << 1;
                    int i85 = -i83;
                    int i86 = (i84 ^ i85) + ((i84 & i85) << 1);
                    stateB = i86 % 128;
                    int i87 = i86 % 2;
                }
            }
        }
        // Submission happens only while access$48200 is enabled; for example, the "02" path that
        // disabled it above lands in the final lines instead.
        if (ChallengeNativeView.access$48200(this.challengeView).isEnabled()) {
            int i88 = stateA;
            int i89 = (i88 & 115) + (i88 | 115);
            stateB = i89 % 128;
            int i90 = i89 % 2;
            whiteList:
            {
                // A white-list value is added only when access$32400's setEnvironment() is
                // non-null and non-empty; otherwise challengeData carries none.
                if (ChallengeNativeView.access$32400(this.challengeView).setEnvironment() != null) {
                    int i91 = stateA + 33;
                    stateB = i91 % 128;
                    int i92 = i91 % 2;
                    if (!ChallengeNativeView.access$32400(this.challengeView).setEnvironment().isEmpty()) {
                        int i93 = stateA + 57;
                        stateB = i93 % 128;
                        int i94 = i93 % 2;
                        if (ChallengeNativeView.access$34400(this.challengeView) != null) {
                            int i95 = stateA;
                            int i96 = ((i95 | 55) << 1) - (i95 ^ 55);
                            stateB = i96 % 128;
                            if (i96 % 2 != 0) {
                                ChallengeNativeView.access$34400(this.challengeView).cca_continue();
                                throw null;
                            }
                            // Any non-zero cca_continue() from access$34400 counts as selected; a
                            // null access$34400 or a zero result falls through to the not-selected
                            // value.
                            if (ChallengeNativeView.access$34400(this.challengeView).cca_continue() != 0) {
                                int i97 = stateB;
                                int i98 = (i97 & (~35)) | ((~i97) & 35);
                                int i99 = -(-((i97 & 35) << 1));
                                int i100 = ((i98 | i99) << 1) - (i99 ^ i98);
                                stateA = i100 % 128;
                                int i101 = i100 % 2;
                                challengeData.init(ThreeDSStrings.WHITE_LIST_SELECTED_VALUE);
                                int i102 = stateB;
                                int i103 = i102 ^ 73;
                                int i104 = (i102 & 73) << 1;
                                int i105 = (i103 ^ i104) + ((i104 & i103) << 1);
                                stateA = i105 % 128;
                                if (i105 % 2 == 0) {
                                    int i106 = 2 / 4;
                                }
                                break whiteList;
                            }
                        }
                        challengeData.init(ThreeDSStrings.WHITE_LIST_NOT_SELECTED_VALUE);
                        int i107 = stateA;
                        int i108 = (i107 | 49) << 1;
                        int i109 = -(i107 ^ 49);
                        int i110 = (i108 & i109) + (i109 | i108);
                        stateB = i110 % 128;
                        int i111 = i110 % 2;
                    }
                }
            }
            // The white-list step runs first, so challengeData is complete before it is wrapped
            // together with access$32400 and passed on.
            ChallengeNativeView.access$25000(this.challengeView, new setWeightSum(ChallengeNativeView.access$32400(this.challengeView), challengeData));
            ChallengeNativeView challengeNativeView = this.challengeView;
            // access$48000 receives the view's own access$48500 value after the result has been
            // handed over.
            ChallengeNativeView.access$48000(challengeNativeView, ChallengeNativeView.access$48500(challengeNativeView));
            int i112 = stateB;
            int i113 = ((i112 & 78) + (i112 | 78)) - 1;
            stateA = i113 % 128;
            if (i113 % 2 == 0) {
                throw null;
            }
            return;
        }
        // Reached when access$48200 was disabled, either before the click or by the "02" fallback.
        // The control is turned back on, and nothing is passed to access$25000.
        ChallengeNativeView.access$48200(this.challengeView).setEnabled(true);
        int i114 = stateA;
        int i115 = (i114 & (~105)) | ((~i114) & 105);
        int i116 = (i114 & 105) << 1;
        int i117 = (i115 ^ i116) + ((i116 & i115) << 1);
        stateB = i117 % 128;
        int i118 = i117 % 2;
    }
}
