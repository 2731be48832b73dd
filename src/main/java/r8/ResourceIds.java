/*
 * Gathers fixed int data for the rest of the program in one place: scalar position constants and
 * int arrays of attribute ids. Nothing here computes anything; callers read the static fields
 * directly and pair an array with a position to reach one element. Every field is public static
 * final, so the class keeps no per-instance state and its own code changes nothing at runtime. A
 * position is only correct for the element order it was counted against, so any edit to an array's
 * order means rechecking every position counted in that array.
 */
package r8;

// Styleable attribute id arrays and the indices of attributes within them.
public final class ResourceIds {
    /**
     * Each INDEX_ field is a static final int with a literal initializer, which makes it a
     * compile-time constant. javac copies the value into every class that reads it instead of
     * loading it from here at runtime, so after a number changes, every reading class must be
     * recompiled or it keeps using the old value. Across this block the values run from 0 up to
     * 64.
     */
    public static final int INDEX_A0 = 17;
    /**
     * INDEX_A2 and INDEX_A4 both hold 2, and many other constants repeat values too. A shared
     * number does not make two names interchangeable, because each is a position counted in its
     * own context, so keep the names separate when editing.
     */
    public static final int INDEX_A2 = 2;
    public static final int INDEX_A3 = 0;
    public static final int INDEX_A4 = 2;
    public static final int INDEX_A5 = 10;
    public static final int INDEX_A6 = 19;
    public static final int INDEX_B0 = 18;
    public static final int INDEX_B2 = 3;
    public static final int INDEX_B3 = 1;
    public static final int INDEX_B4 = 3;
    public static final int INDEX_B5 = 11;
    public static final int INDEX_B6 = 20;
    public static final int INDEX_C0 = 19;
    /**
     * Several families restart at 0 partway through the block, as INDEX_C1 does here. A constant's
     * number cannot be worked out from its letter or suffix; look up the actual field.
     */
    public static final int INDEX_C1 = 0;
    public static final int INDEX_C2 = 4;
    public static final int INDEX_C3 = 2;
    public static final int INDEX_C4 = 4;
    public static final int INDEX_C5 = 12;
    public static final int INDEX_C6 = 21;
    /**
     * The single-letter constants form short runs that each count up from 0. INDEX_D to INDEX_J
     * give 0 to 6, INDEX_P to INDEX_Z give 0 to 10, INDEX_l to INDEX_s give 0 to 7, and INDEX_v
     * and INDEX_w give 0 and 1. INDEX_N stands alone at 0.
     */
    public static final int INDEX_D = 0;
    public static final int INDEX_D0 = 20;
    public static final int INDEX_D1 = 1;
    public static final int INDEX_D2 = 5;
    public static final int INDEX_D4 = 5;
    public static final int INDEX_D5 = 13;
    public static final int INDEX_D6 = 22;
    public static final int INDEX_E = 1;
    public static final int INDEX_E0 = 21;
    public static final int INDEX_E2 = 6;
    public static final int INDEX_E3 = 0;
    public static final int INDEX_E4 = 6;
    public static final int INDEX_E5 = 14;
    public static final int INDEX_E6 = 23;
    public static final int INDEX_F = 2;
    public static final int INDEX_F0 = 22;
    public static final int INDEX_F1 = 0;
    public static final int INDEX_F2 = 7;
    public static final int INDEX_F3 = 1;
    public static final int INDEX_F4 = 7;
    public static final int INDEX_F5 = 15;
    public static final int INDEX_F6 = 24;
    public static final int INDEX_G = 3;
    public static final int INDEX_G0 = 23;
    public static final int INDEX_G1 = 1;
    public static final int INDEX_G2 = 8;
    public static final int INDEX_G3 = 2;
    public static final int INDEX_G4 = 8;
    public static final int INDEX_G5 = 16;
    public static final int INDEX_G6 = 25;
    public static final int INDEX_H = 4;
    public static final int INDEX_H0 = 24;
    public static final int INDEX_H1 = 2;
    public static final int INDEX_H2 = 9;
    public static final int INDEX_H4 = 9;
    public static final int INDEX_H5 = 17;
    public static final int INDEX_H6 = 26;
    public static final int INDEX_I = 5;
    public static final int INDEX_I0 = 25;
    public static final int INDEX_I1 = 3;
    public static final int INDEX_I2 = 10;
    public static final int INDEX_I5 = 18;
    public static final int INDEX_I6 = 27;
    public static final int INDEX_J = 6;
    public static final int INDEX_J0 = 26;
    public static final int INDEX_J1 = 4;
    public static final int INDEX_J2 = 11;
    public static final int INDEX_J3 = 0;
    public static final int INDEX_J4 = 0;
    public static final int INDEX_J5 = 19;
    public static final int INDEX_J6 = 28;
    public static final int INDEX_K0 = 27;
    public static final int INDEX_K1 = 5;
    public static final int INDEX_K2 = 12;
    public static final int INDEX_K3 = 1;
    public static final int INDEX_K4 = 1;
    public static final int INDEX_K5 = 20;
    public static final int INDEX_K6 = 29;
    public static final int INDEX_L0 = 28;
    public static final int INDEX_L1 = 6;
    public static final int INDEX_L2 = 13;
    public static final int INDEX_L3 = 2;
    public static final int INDEX_L4 = 2;
    public static final int INDEX_L5 = 21;
    public static final int INDEX_L6 = 30;
    public static final int INDEX_M0 = 29;
    public static final int INDEX_M1 = 7;
    public static final int INDEX_M2 = 14;
    public static final int INDEX_M4 = 3;
    public static final int INDEX_M5 = 22;
    public static final int INDEX_M6 = 31;
    public static final int INDEX_N = 0;
    public static final int INDEX_N0 = 30;
    public static final int INDEX_N1 = 8;
    public static final int INDEX_N2 = 15;
    public static final int INDEX_N4 = 4;
    public static final int INDEX_N5 = 23;
    public static final int INDEX_N6 = 32;
    public static final int INDEX_O0 = 31;
    public static final int INDEX_O1 = 9;
    public static final int INDEX_O2 = 16;
    public static final int INDEX_O4 = 5;
    public static final int INDEX_O5 = 24;
    public static final int INDEX_O6 = 33;
    public static final int INDEX_P = 0;
    public static final int INDEX_P0 = 32;
    public static final int INDEX_P1 = 10;
    /**
     * In the *2 run, INDEX_O2 is 16 and INDEX_P2 jumps to 19, so no *2 constant holds 17 or 18.
     * The next value in a run cannot be found by adding 1 to the previous one.
     */
    public static final int INDEX_P2 = 19;
    public static final int INDEX_P4 = 6;
    public static final int INDEX_P5 = 25;
    public static final int INDEX_P6 = 34;
    public static final int INDEX_Q = 1;
    public static final int INDEX_Q0 = 33;
    public static final int INDEX_Q1 = 11;
    public static final int INDEX_Q2 = 20;
    /**
     * INDEX_Q4 is 9 right after INDEX_P4 at 6, which skips 7 and 8 in the run that starts at
     * INDEX_J4 = 0. INDEX_R4 then continues with 10.
     */
    public static final int INDEX_Q4 = 9;
    public static final int INDEX_Q6 = 35;
    public static final int INDEX_R = 2;
    public static final int INDEX_R0 = 34;
    public static final int INDEX_R1 = 12;
    public static final int INDEX_R4 = 10;
    public static final int INDEX_R5 = 0;
    public static final int INDEX_R6 = 36;
    public static final int INDEX_S = 3;
    public static final int INDEX_S0 = 35;
    /**
     * INDEX_S1 is 15 after INDEX_R1 at 12, so no *1 constant holds 13 or 14. INDEX_T1 follows at
     * 16.
     */
    public static final int INDEX_S1 = 15;
    public static final int INDEX_S2 = 0;
    public static final int INDEX_S5 = 1;
    public static final int INDEX_S6 = 37;
    public static final int INDEX_T = 4;
    public static final int INDEX_T0 = 36;
    public static final int INDEX_T1 = 16;
    public static final int INDEX_T2 = 1;
    public static final int INDEX_T5 = 2;
    public static final int INDEX_T6 = 38;
    public static final int INDEX_U = 5;
    public static final int INDEX_U0 = 37;
    public static final int INDEX_U2 = 2;
    public static final int INDEX_U5 = 3;
    public static final int INDEX_U6 = 39;
    public static final int INDEX_V = 6;
    /**
     * INDEX_V0 at 39 follows INDEX_U0 at 37, and no *0 constant holds 38.
     */
    public static final int INDEX_V0 = 39;
    public static final int INDEX_V1 = 0;
    public static final int INDEX_V4 = 0;
    public static final int INDEX_V5 = 4;
    public static final int INDEX_V6 = 40;
    public static final int INDEX_W = 7;
    public static final int INDEX_W0 = 40;
    public static final int INDEX_W2 = 1;
    public static final int INDEX_W3 = 0;
    public static final int INDEX_W4 = 1;
    public static final int INDEX_W5 = 5;
    public static final int INDEX_W6 = 41;
    public static final int INDEX_X = 8;
    public static final int INDEX_X0 = 41;
    public static final int INDEX_X1 = 0;
    public static final int INDEX_X2 = 2;
    public static final int INDEX_X3 = 1;
    public static final int INDEX_X4 = 2;
    public static final int INDEX_X5 = 6;
    public static final int INDEX_X6 = 42;
    public static final int INDEX_Y = 9;
    public static final int INDEX_Y1 = 1;
    public static final int INDEX_Y2 = 3;
    public static final int INDEX_Y3 = 2;
    public static final int INDEX_Y4 = 3;
    public static final int INDEX_Y5 = 7;
    public static final int INDEX_Y6 = 43;
    public static final int INDEX_Z = 10;
    /**
     * INDEX_Z0 is 0 even though INDEX_X0 just above is 41. The *0 constants split into separate
     * runs: A0 to X0 from 17 upward, a0 to f0 from 11 to 16, and j0 to z0 from 0 to 16. The last
     * two runs overlap, so INDEX_a0 and INDEX_u0 are both 11.
     */
    public static final int INDEX_Z0 = 0;
    public static final int INDEX_Z2 = 4;
    public static final int INDEX_Z3 = 3;
    public static final int INDEX_Z4 = 4;
    public static final int INDEX_Z5 = 8;
    public static final int INDEX_Z6 = 44;
    public static final int INDEX_a0 = 11;
    public static final int INDEX_a1 = 1;
    public static final int INDEX_a3 = 6;
    public static final int INDEX_a4 = 4;
    public static final int INDEX_a5 = 5;
    public static final int INDEX_a6 = 9;
    /**
     * INDEX_a7 at 45 continues upward from INDEX_Z6 at 44. The combined run reaches INDEX_r7 = 64,
     * the largest value in the class, so an array read with INDEX_r7 needs at least 65 elements
     * (positions 0 to 64).
     */
    public static final int INDEX_a7 = 45;
    public static final int INDEX_b0 = 12;
    public static final int INDEX_b1 = 2;
    public static final int INDEX_b3 = 7;
    public static final int INDEX_b4 = 5;
    public static final int INDEX_b5 = 6;
    public static final int INDEX_b6 = 10;
    public static final int INDEX_b7 = 46;
    public static final int INDEX_c0 = 13;
    public static final int INDEX_c1 = 3;
    public static final int INDEX_c2 = 0;
    public static final int INDEX_c3 = 8;
    public static final int INDEX_c4 = 6;
    public static final int INDEX_c5 = 7;
    public static final int INDEX_c6 = 12;
    public static final int INDEX_c7 = 47;
    public static final int INDEX_d0 = 14;
    public static final int INDEX_d1 = 4;
    public static final int INDEX_d2 = 1;
    public static final int INDEX_d3 = 9;
    public static final int INDEX_d4 = 7;
    public static final int INDEX_d6 = 14;
    public static final int INDEX_d7 = 48;
    public static final int INDEX_e0 = 15;
    public static final int INDEX_e1 = 5;
    public static final int INDEX_e2 = 2;
    public static final int INDEX_e4 = 8;
    public static final int INDEX_e7 = 49;
    public static final int INDEX_f0 = 16;
    public static final int INDEX_f1 = 6;
    public static final int INDEX_f3 = 0;
    public static final int INDEX_f4 = 9;
    public static final int INDEX_f6 = 0;
    public static final int INDEX_f7 = 50;
    public static final int INDEX_g3 = 1;
    public static final int INDEX_g4 = 10;
    public static final int INDEX_g7 = 51;
    public static final int INDEX_h3 = 2;
    public static final int INDEX_h6 = 0;
    public static final int INDEX_h7 = 52;
    public static final int INDEX_i1 = 0;
    public static final int INDEX_i3 = 3;
    public static final int INDEX_i6 = 1;
    public static final int INDEX_i7 = 53;
    public static final int INDEX_j0 = 0;
    public static final int INDEX_j1 = 1;
    public static final int INDEX_j3 = 4;
    public static final int INDEX_j6 = 2;
    public static final int INDEX_j7 = 54;
    public static final int INDEX_k0 = 1;
    public static final int INDEX_k3 = 5;
    public static final int INDEX_k5 = 0;
    public static final int INDEX_k6 = 3;
    /**
     * INDEX_k7 is 57 after INDEX_j7 at 54, so no *7 constant holds 55 or 56. From here the run
     * rises by one up to 64.
     */
    public static final int INDEX_k7 = 57;
    public static final int INDEX_l = 0;
    public static final int INDEX_l0 = 2;
    public static final int INDEX_l1 = 0;
    public static final int INDEX_l3 = 6;
    public static final int INDEX_l6 = 4;
    public static final int INDEX_l7 = 58;
    public static final int INDEX_m = 1;
    public static final int INDEX_m0 = 3;
    public static final int INDEX_m1 = 1;
    public static final int INDEX_m3 = 7;
    public static final int INDEX_m5 = 0;
    public static final int INDEX_m6 = 5;
    public static final int INDEX_m7 = 59;
    public static final int INDEX_n = 2;
    public static final int INDEX_n0 = 4;
    public static final int INDEX_n1 = 2;
    public static final int INDEX_n3 = 8;
    public static final int INDEX_n5 = 1;
    public static final int INDEX_n6 = 6;
    public static final int INDEX_n7 = 60;
    public static final int INDEX_o = 3;
    public static final int INDEX_o0 = 5;
    public static final int INDEX_o3 = 9;
    public static final int INDEX_o5 = 2;
    public static final int INDEX_o6 = 7;
    public static final int INDEX_o7 = 61;
    public static final int INDEX_p = 4;
    public static final int INDEX_p0 = 6;
    public static final int INDEX_p4 = 0;
    public static final int INDEX_p6 = 8;
    public static final int INDEX_p7 = 62;
    public static final int INDEX_q = 5;
    public static final int INDEX_q0 = 7;
    public static final int INDEX_q5 = 0;
    public static final int INDEX_q6 = 9;
    public static final int INDEX_q7 = 63;
    public static final int INDEX_r = 6;
    public static final int INDEX_r0 = 8;
    public static final int INDEX_r3 = 0;
    public static final int INDEX_r5 = 1;
    public static final int INDEX_r6 = 10;
    public static final int INDEX_r7 = 64;
    public static final int INDEX_s = 7;
    public static final int INDEX_s0 = 9;
    public static final int INDEX_s3 = 1;
    public static final int INDEX_s5 = 2;
    public static final int INDEX_s6 = 11;
    public static final int INDEX_t0 = 10;
    public static final int INDEX_t5 = 3;
    public static final int INDEX_t6 = 12;
    /**
     * INDEX_t7, INDEX_u7 and INDEX_v7 drop back to 0, 1 and 2, while the other *7 constants sit
     * between 45 and 64. The suffix therefore says nothing about a constant's range.
     */
    public static final int INDEX_t7 = 0;
    public static final int INDEX_u0 = 11;
    public static final int INDEX_u3 = 0;
    public static final int INDEX_u5 = 4;
    public static final int INDEX_u6 = 13;
    public static final int INDEX_u7 = 1;
    public static final int INDEX_v = 0;
    public static final int INDEX_v0 = 12;
    public static final int INDEX_v3 = 1;
    public static final int INDEX_v4 = 0;
    public static final int INDEX_v5 = 5;
    public static final int INDEX_v6 = 14;
    public static final int INDEX_v7 = 2;
    public static final int INDEX_w = 1;
    public static final int INDEX_w0 = 13;
    public static final int INDEX_w2 = 0;
    public static final int INDEX_w5 = 6;
    public static final int INDEX_w6 = 15;
    public static final int INDEX_x0 = 14;
    public static final int INDEX_x3 = 0;
    public static final int INDEX_x5 = 7;
    public static final int INDEX_x6 = 16;
    public static final int INDEX_y0 = 15;
    public static final int INDEX_y2 = 0;
    public static final int INDEX_y3 = 1;
    public static final int INDEX_y4 = 0;
    public static final int INDEX_y5 = 8;
    public static final int INDEX_y6 = 17;
    public static final int INDEX_z0 = 16;
    public static final int INDEX_z2 = 1;
    public static final int INDEX_z4 = 1;
    public static final int INDEX_z5 = 9;
    public static final int INDEX_z6 = 18;
    /**
     * Positions in each ATTRS_ array come only from the order of its initializer: element k is the
     * k-th value listed, counting from 0. This array has 29 entries, so its valid positions are 0
     * to 28; for example, 2130969055 sits at position 12. Inserting, deleting or reordering a
     * value shifts every later element, so a position counted before such an edit would afterwards
     * reach a different id.
     */
    public static final int[] ATTRS_a = { 2130968658, 2130968665, 2130968666, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130969001, 2130969029, 2130969030, 2130969055, 2130969185, 2130969192, 2130969203, 2130969204, 2130969207, 2130969227, 2130969245, 2130969377, 2130969502, 2130969568, 2130969579, 2130969580, 2130969716, 2130969720, 2130969838, 2130969851 };
    /**
     * This array has one element, so only position 0 is valid and reading position 1 throws
     * ArrayIndexOutOfBoundsException. The same value is also the first element of ATTRS_x1 and
     * ATTRS_q2.
     */
    public static final int[] ATTRS_b = { 16842931 };
    public static final int[] ATTRS_c = { 16843071 };
    /**
     * This array is empty: its length is 0, a for-each loop over it runs no iterations, and
     * reading any position, even 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_d = { };
    /**
     * Its first two values equal those of ATTRS_a at the same positions 0 and 1. Position 2,
     * however, holds 2130968866 here against 2130968666 there, so a position agrees across these
     * two arrays only by coincidence.
     */
    public static final int[] ATTRS_e = { 2130968658, 2130968665, 2130968866, 2130969185, 2130969720, 2130969851 };
    public static final int[] ATTRS_f = { 2130969082, 2130969233 };
    public static final int[] ATTRS_g = { 16842994, 2130968728, 2130968729, 2130969365, 2130969366, 2130969498, 2130969661, 2130969674 };
    public static final int[] ATTRS_h = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    public static final int[] ATTRS_i = { 16842960, 16843161 };
    public static final int[] ATTRS_j = { 16843161, 16843849, 16843850, 16843851 };
    /**
     * 2130969055 is at position 3 here, at 12 in ATTRS_a and at 1 in ATTRS_L. The same id sits at
     * a different position in each array that holds it, so a position is only meaningful together
     * with its own array.
     */
    public static final int[] ATTRS_k = { 16842964, 16843919, 16844096, 2130969055, 2130969083, 2130969355, 2130969356, 2130969709 };
    public static final int[] ATTRS_t = { 2130969703, 2130969704, 2130969706, 2130969707 };
    public static final int[] ATTRS_u = { 2130969348, 2130969349 };
    public static final int[] ATTRS_x = { 16843033, 2130969694, 2130969836, 2130969837 };
    public static final int[] ATTRS_y = { 16843074, 2130969830, 2130969831, 2130969832 };
    public static final int[] ATTRS_z = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    /**
     * This array has 22 entries, at positions 0 to 21. The values at positions 16, 17, 20 and 21
     * (2130969145, 2130969154, 2130969762, 2130969796) are also the last four entries of ATTRS_Q5,
     * where they sit at positions 12 to 15.
     */
    public static final int[] ATTRS_A = { 16842804, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130969038, 2130969039, 2130969040, 2130969041, 2130969043, 2130969044, 2130969045, 2130969046, 2130969058, 2130969113, 2130969145, 2130969154, 2130969274, 2130969358, 2130969762, 2130969796 };
    /**
     * Position 0 is the first listed value (16842839) and position 1 the second (16842926). From
     * position 2 the values run 2130968581, 2130968582 and so on, so position 2 holds 2130968581.
     * In a list this long, count positions from zero and recheck after every edit.
     */
    public static final int[] ATTRS_B = { 16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968617, 2130968620, 2130968621, 2130968622, 2130968623, 2130968643, 2130968703, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968731, 2130968732, 2130968815, 2130968824, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968887, 2130968888, 2130968895, 2130968921, 2130969024, 2130969025, 2130969026, 2130969031, 2130969033, 2130969048, 2130969049, 2130969051, 2130969052, 2130969053, 2130969203, 2130969221, 2130969361, 2130969362, 2130969363, 2130969364, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969531, 2130969532, 2130969533, 2130969567, 2130969569, 2130969588, 2130969592, 2130969593, 2130969594, 2130969631, 2130969633, 2130969635, 2130969636, 2130969684, 2130969685, 2130969729, 2130969773, 2130969775, 2130969776, 2130969777, 2130969779, 2130969780, 2130969781, 2130969782, 2130969790, 2130969791, 2130969856, 2130969857, 2130969858, 2130969859, 2130969905, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925, 2130969926, 2130969927, 2130969928, 2130969929, 2130969930 };
    public static final int[] ATTRS_C = { 2130968659, 2130968669, 2130968671, 2130969205, 2130969435, 2130969510, 2130969904 };
    public static final int[] ATTRS_K = { 16843065, 2130969190, 2130969228, 2130969452, 2130969654, 2130969656, 2130969867, 2130969870, 2130969872 };
    public static final int[] ATTRS_L = { 2130968667, 2130969055, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969193, 2130969522, 2130969524, 2130969525 };
    public static final int[] ATTRS_M = { 2130969240 };
    /**
     * This array has 18 entries. Its positions 12 to 15 (2130969522, 2130969524, 2130969525,
     * 2130969528) match the whole of ATTRS_i2 at positions 0 to 3, and the first three of those
     * values also fill positions 8 to 10 of ATTRS_L.
     */
    public static final int[] ATTRS_O = { 16843039, 16843840, 2130968667, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968693, 2130968694, 2130968695, 2130969172, 2130969522, 2130969524, 2130969525, 2130969528, 2130969647, 2130969650 };
    public static final int[] ATTRS_g0 = { 2130968624 };
    public static final int[] ATTRS_h0 = { 16843071, 16843072, 2130968743, 2130968744, 2130968745, 2130968747, 2130968748, 2130968749, 2130968912, 2130968913, 2130968915, 2130968916, 2130968918 };
    /**
     * This array has 42 entries, at positions 0 to 41. Several of its values reappear in ATTRS_E1,
     * ATTRS_x2 and ATTRS_p3, at other positions.
     */
    public static final int[] ATTRS_i0 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968818, 2130968819, 2130968822, 2130968823, 2130968825, 2130968826, 2130968827, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968840, 2130968841, 2130968842, 2130968844, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130969069, 2130969191, 2130969208, 2130969212, 2130969612, 2130969647, 2130969650, 2130969658, 2130969792, 2130969801 };
    public static final int[] ATTRS_Y0 = { 2130968817, 2130968836, 2130968837, 2130968838, 2130969644, 2130969675, 2130969676 };
    public static final int[] ATTRS_g1 = { 2130969229, 2130969231, 2130969232 };
    public static final int[] ATTRS_h1 = { 2130968855, 2130968858 };
    public static final int[] ATTRS_k1 = { 2130968856, 2130969427, 2130969645 };
    public static final int[] ATTRS_o1 = { 2130968870, 2130968871, 2130968919, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969094, 2130969156, 2130969438, 2130969621, 2130969623, 2130969710, 2130969838, 2130969840, 2130969842, 2130969855 };
    public static final int[] ATTRS_p1 = { 2130969286, 2130969287 };
    /**
     * Its first value, 16843173, is also the first element of ATTRS_g2. The arrays share nothing
     * after that.
     */
    public static final int[] ATTRS_q1 = { 16843173, 16843551, 16844359, 2130968625, 2130969265 };
    public static final int[] ATTRS_r1 = { 16843015, 2130968726, 2130968733, 2130968734 };
    /**
     * ATTRS_s1, ATTRS_t1 and ATTRS_v1 share long stretches of values but not their positions.
     * 16842960 is at position 1 here and in ATTRS_v1, yet ATTRS_t1 does not contain it. This array
     * and ATTRS_v1 match up to position 12. At 13 this array holds 16843551, while ATTRS_v1
     * inserts 16843189 and 16843190 first, which puts 16843551 at position 15 there.
     */
    public static final int[] ATTRS_s1 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968630, 2130968682, 2130968683, 2130968684, 2130968811, 2130968901, 2130968902, 2130969037, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969174, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969346, 2130969350, 2130969492, 2130969493, 2130969539, 2130969557, 2130969565, 2130969581, 2130969582, 2130969583, 2130969875, 2130969877, 2130969879, 2130969910 };
    public static final int[] ATTRS_t1 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968682, 2130968683, 2130968684, 2130968811, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968898, 2130968901, 2130968902, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969174, 2130969280, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969346, 2130969347, 2130969350 };
    public static final int[] ATTRS_u1 = { 2130968904, 2130969561 };
    /**
     * Within the stretch that begins at 2130969288, this array leaves out 2130969306 and
     * 2130969329, which ATTRS_s1 and ATTRS_t1 both list. Each omission moves every later element
     * one position lower than it would sit if the value were present.
     */
    public static final int[] ATTRS_v1 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968630, 2130968682, 2130968683, 2130968684, 2130968811, 2130968897, 2130968901, 2130968902, 2130969022, 2130969037, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969174, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969330, 2130969331, 2130969332, 2130969333, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969346, 2130969350, 2130969492, 2130969493, 2130969539, 2130969557, 2130969565, 2130969583, 2130969877, 2130969879 };
    public static final int[] ATTRS_w1 = { 2130969264, 2130969708 };
    public static final int[] ATTRS_x1 = { 16842931, 2130969283, 2130969284, 2130969285, 2130969334, 2130969344, 2130969345 };
    public static final int[] ATTRS_y1 = { 2130968641, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969002, 2130969003, 2130969004, 2130969449 };
    public static final int[] ATTRS_z1 = { 2130968637, 2130968638, 2130968672, 2130968873, 2130969042, 2130969171, 2130969683, 2130969813 };
    public static final int[] ATTRS_A1 = { 2130968869, 2130969055, 2130969092, 2130969191, 2130969658, 2130969672 };
    public static final int[] ATTRS_B1 = { 2130968685, 2130968686 };
    public static final int[] ATTRS_E1 = { 16842766, 2130968667, 2130968668, 2130968702, 2130969055, 2130969069, 2130969100, 2130969101, 2130969191, 2130969206, 2130969437, 2130969575, 2130969612, 2130969647, 2130969650, 2130969658, 2130969897 };
    public static final int[] ATTRS_U1 = { 2130968685 };
    public static final int[] ATTRS_W1 = { 2130969254, 2130969359 };
    public static final int[] ATTRS_Z1 = { 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152 };
    public static final int[] ATTRS_a2 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969144, 2130969153, 2130969154, 2130969155, 2130969884 };
    public static final int[] ATTRS_b2 = { 16843017, 16843264, 2130969157 };
    public static final int[] ATTRS_f2 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static final int[] ATTRS_g2 = { 16843173, 16844052 };
    public static final int[] ATTRS_h2 = { 2130968627, 2130968696, 2130968719, 2130968920, 2130968992, 2130969222, 2130969223, 2130969224, 2130969225, 2130969520, 2130969614, 2130969615, 2130969617, 2130969912 };
    public static final int[] ATTRS_i2 = { 2130969522, 2130969524, 2130969525, 2130969528 };
    /**
     * This array has 19 entries. It includes 16843552 and 16843553, which ATTRS_k2 and ATTRS_m2
     * lack, so 16843554 is at position 3 here but at position 1 in those two arrays.
     */
    public static final int[] ATTRS_j2 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968994, 2130969165, 2130969492, 2130969494, 2130969875, 2130969877, 2130969879 };
    /**
     * This array has 21 entries and matches ATTRS_m2 at positions 0 to 15. The tails differ:
     * 2130969914 to 2130969918 here against 2130969913 to 2130969917 there. As a result,
     * 2130969914 is at position 16 here and at 17 in ATTRS_m2, and 2130969918 appears only here.
     */
    public static final int[] ATTRS_k2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968994, 2130969165, 2130969492, 2130969494, 2130969877, 2130969879, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918 };
    public static final int[] ATTRS_l2 = { 2130968994, 2130969037, 2130969165, 2130969262, 2130969494, 2130969539, 2130969542, 2130969543, 2130969544, 2130969545, 2130969677, 2130969877 };
    public static final int[] ATTRS_m2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968994, 2130969165, 2130969492, 2130969494, 2130969877, 2130969879, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917 };
    public static final int[] ATTRS_n2 = { 2130969165, 2130969494, 2130969495, 2130969496, 2130969512, 2130969514, 2130969515, 2130969881, 2130969882, 2130969883, 2130969907, 2130969908, 2130969909 };
    /**
     * This array also holds much of the stretch that begins at 2130969288, but it skips
     * 2130969322, which ATTRS_s1, ATTRS_t1 and ATTRS_v1 all include. A position counted in one of
     * these arrays must not be reused in another.
     */
    public static final int[] ATTRS_o2 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968682, 2130968683, 2130968684, 2130968811, 2130968901, 2130968902, 2130969174, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969346, 2130969350, 2130969436, 2130969440, 2130969451, 2130969455 };
    public static final int[] ATTRS_p2 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969030, 2130969032, 2130969446, 2130969657 };
    public static final int[] ATTRS_q2 = { 16842931, 16842996, 16842997, 16843137 };
    public static final int[] ATTRS_r2 = { 2130969226, 2130969230 };
    public static final int[] ATTRS_s2 = { 16843436, 16843437 };
    public static final int[] ATTRS_t2 = { 2130968660, 2130968661, 2130968662, 2130968663 };
    public static final int[] ATTRS_u2 = { 2130969404, 2130969405, 2130969406, 2130969407, 2130969408 };
    public static final int[] ATTRS_v2 = { 16843296 };
    public static final int[] ATTRS_x2 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968667, 2130968668, 2130968929, 2130969055, 2130969207, 2130969209, 2130969210, 2130969211, 2130969213, 2130969214, 2130969612, 2130969647, 2130969650, 2130969712, 2130969713 };
    public static final int[] ATTRS_R2 = { 2130968816, 2130969644, 2130969676 };
    public static final int[] ATTRS_V2 = { 16843277, 2130969008, 2130969009, 2130969010, 2130969012, 2130969507, 2130969589, 2130969934, 2130969935, 2130969937 };
    public static final int[] ATTRS_e3 = { 16843191, 16843192, 16843193, 16843194, 2130969238, 2130969247, 2130969248, 2130969255, 2130969256, 2130969260 };
    public static final int[] ATTRS_p3 = { 16843237, 2130968746, 2130968818, 2130968820, 2130968821, 2130968822, 2130969612, 2130969647, 2130969650, 2130969705, 2130969712, 2130969713 };
    /**
     * This array holds the same two values as ATTRS_t3, but the two initializers create two
     * distinct array objects. Comparing them with == gives false, while Arrays.equals gives true,
     * and editing one initializer leaves the other unchanged.
     */
    public static final int[] ATTRS_q3 = { 2130968733, 2130969898 };
    public static final int[] ATTRS_t3 = { 2130968733, 2130969898 };
    public static final int[] ATTRS_w3 = { 2130969647, 2130969650 };
    /**
     * This array differs from ATTRS_D3 only at position 0 (16843958 here, 16842804 there);
     * positions 1 and 2 hold the same ids in both.
     */
    public static final int[] ATTRS_z3 = { 16843958, 16844159, 2130969358 };
    public static final int[] ATTRS_D3 = { 16842804, 16844159, 2130969358 };
    public static final int[] ATTRS_H3 = { 2130968857, 2130969263 };
    public static final int[] ATTRS_I3 = { 2130969501, 2130969717, 2130969839 };
    public static final int[] ATTRS_M3 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    /**
     * This array contains most of ATTRS_M3's values, but not as a prefix. 16843156 is at position
     * 2 in ATTRS_M3 and at position 4 here, and ATTRS_M3's 16843232 does not appear here.
     */
    public static final int[] ATTRS_N3 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614, 2130968616, 2130968626, 2130968905, 2130969213, 2130969214, 2130969511, 2130969655, 2130969861 };
    public static final int[] ATTRS_O3 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969574, 2130969714 };
    public static final int[] ATTRS_P3 = { 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463 };
    public static final int[] ATTRS_Q3 = { 2130968629, 2130968630, 2130969037, 2130969491, 2130969493, 2130969539, 2130969581, 2130969582, 2130969583, 2130969877 };
    public static final int[] ATTRS_R3 = { 2130969513, 2130969516 };
    public static final int[] ATTRS_S3 = { 2130968635, 2130968993, 2130969280, 2130969469, 2130969492, 2130969659 };
    public static final int[] ATTRS_T3 = { 2130969015, 2130969281 };
    public static final int[] ATTRS_U3 = { 2130969759, 2130969760, 2130969761 };
    public static final int[] ATTRS_V3 = { 2130968667, 2130969055, 2130969237, 2130969242, 2130969243, 2130969246, 2130969258, 2130969259, 2130969260, 2130969268, 2130969447 };
    public static final int[] ATTRS_h4 = { 2130969182, 2130969448 };
    public static final int[] ATTRS_i4 = { 16842964, 16842973, 16843039, 2130969055, 2130969182, 2130969237, 2130969239, 2130969241, 2130969242, 2130969243, 2130969244, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969257, 2130969260, 2130969447, 2130969647, 2130969650 };
    public static final int[] ATTRS_j4 = { 2130968854, 2130969758 };
    /**
     * This array has 19 entries. Positions 11 to 15 hold the consecutive values 2130969687 to
     * 2130969691.
     */
    public static final int[] ATTRS_k4 = { 2130968642, 2130969034, 2130969035, 2130969036, 2130969357, 2130969432, 2130969439, 2130969497, 2130969505, 2130969518, 2130969613, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969862, 2130969863, 2130969864 };
    public static final int[] ATTRS_l4 = { 16843126, 16843465, 2130969519 };
    public static final int[] ATTRS_m4 = { 2130969702 };
    public static final int[] ATTRS_n4 = { 16842972, 16843551, 2130969322, 2130969492, 2130969910 };
    public static final int[] ATTRS_o4 = { 2130969427 };
    public static final int[] ATTRS_q4 = { 2130969453, 2130969903 };
    public static final int[] ATTRS_r4 = { 2130969521, 2130969527 };
    public static final int[] ATTRS_s4 = { 16842948, 16842987, 16842993, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969282, 2130969606, 2130969682, 2130969695 };
    public static final int[] ATTRS_t4 = { 2130969234 };
    public static final int[] ATTRS_u4 = { 2130968692 };
    public static final int[] ATTRS_w4 = { 16842970, 16843039, 16843296, 16843364, 2130968859, 2130968896, 2130969016, 2130969173, 2130969216, 2130969279, 2130969584, 2130969585, 2130969629, 2130969630, 2130969715, 2130969724, 2130969911 };
    /**
     * This array has 10 entries covering 2130968924 to 2130968934, except that 2130968929 is not
     * listed. So positions 0 to 4 each hold 2130968924 plus the position, and from position 5 on
     * each value is 2130968925 plus the position; for example, position 5 holds 2130968930.
     */
    public static final int[] ATTRS_x4 = { 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934 };
    /**
     * Positions 0 to 6 hold every value from 2130968912 to 2130968918, while ATTRS_h0 holds only
     * five of them, at positions 8 to 12. For instance, 2130968915 is at position 3 here and at 10
     * there.
     */
    public static final int[] ATTRS_I4 = { 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130969647, 2130969650, 2130969712, 2130969713 };
    /**
     * This array has 22 entries. The first five are the smaller values 16842766 to 16843487, and
     * positions 5 to 21 hold the larger ones.
     */
    public static final int[] ATTRS_S4 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969175, 2130969176, 2130969266, 2130969267, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969827, 2130969828, 2130969829, 2130969833, 2130969867, 2130969868, 2130969869, 2130969871 };
    public static final int[] ATTRS_T4 = { 2130969679, 2130969680, 2130969681 };
    public static final int[] ATTRS_U4 = { 16843039, 2130968615, 2130968631, 2130968664, 2130968667, 2130968668, 2130969055, 2130969433 };
    /**
     * Its last value, 2130969568, is also at position 22 of ATTRS_a and at position 17 of
     * ATTRS_w7.
     */
    public static final int[] ATTRS_d5 = { 16842930, 16843126, 16843131, 16843362, 2130969568 };
    public static final int[] ATTRS_e5 = { 16842960, 2130968903 };
    /**
     * This array holds the same six values in the same order as ATTRS_h, in a separate array
     * object.
     */
    public static final int[] ATTRS_f5 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * This array holds a single value, which also appears at position 1 of ATTRS_i and at position
     * 0 of ATTRS_j.
     */
    public static final int[] ATTRS_g5 = { 16843161 };
    public static final int[] ATTRS_h5 = { 2130969017 };
    public static final int[] ATTRS_i5 = { 16843044, 16843045, 16843074, 2130969660, 2130969686, 2130969727, 2130969728, 2130969730, 2130969819, 2130969820, 2130969821, 2130969866, 2130969873, 2130969874 };
    /**
     * Its one value is also the last element of ATTRS_q3 and of ATTRS_t3.
     */
    public static final int[] ATTRS_j5 = { 2130969898 };
    public static final int[] ATTRS_l5 = { 16842754, 16842994, 16843087 };
    /**
     * This array has 26 entries. Positions 0 to 22 each hold 2130969731 plus the position.
     * 2130969754 is not listed, so position 23 holds 2130969755, and positions 23 to 25 each hold
     * 2130969732 plus the position.
     */
    public static final int[] ATTRS_p5 = { 2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969755, 2130969756, 2130969757 };
    /**
     * This array has 16 entries: twelve smaller values followed by four that ATTRS_A also
     * contains.
     */
    public static final int[] ATTRS_Q5 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969145, 2130969154, 2130969762, 2130969796 };
    public static final int[] ATTRS_e6 = { 2130969794 };
    /**
     * This array contains the adjacent pair 2130969647, 2130969650. The same pair appears in
     * ATTRS_O, ATTRS_i0, ATTRS_E1, ATTRS_x2, ATTRS_p3, ATTRS_i4 and ATTRS_I4, and it makes up the
     * whole of ATTRS_w3. The pair sits at a different position in almost every one of these
     * arrays.
     */
    public static final int[] ATTRS_g6 = { 16842766, 16842906, 16843039, 16843071, 16843088, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969084, 2130969186, 2130969187, 2130969188, 2130969189, 2130969199, 2130969200, 2130969201, 2130969202, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969558, 2130969559, 2130969560, 2130969571, 2130969572, 2130969573, 2130969647, 2130969650, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969721, 2130969722, 2130969723 };
    public static final int[] ATTRS_s7 = { 16842804, 2130969067, 2130969068 };
    /**
     * This array has 30 entries. Positions 5 to 10 hold 2130968906 to 2130968911, the same run
     * that ATTRS_a keeps at positions 3 to 8.
     */
    public static final int[] ATTRS_w7 = { 16842927, 16843072, 2130968727, 2130968867, 2130968868, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130969377, 2130969378, 2130969434, 2130969447, 2130969499, 2130969500, 2130969568, 2130969716, 2130969718, 2130969719, 2130969838, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850 };
    public static final int[] ATTRS_x7 = { 16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968667 };
    public static final int[] ATTRS_y7 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969875 };
    public static final int[] ATTRS_z7 = { 16842960, 2130968656, 2130968899, 2130968900, 2130969050, 2130969281, 2130969489, 2130969539, 2130969696, 2130969876, 2130969878 };
    public static final int[] ATTRS_A7 = { 2130968903, 2130969600, 2130969601, 2130969602, 2130969603 };
    public static final int[] ATTRS_B7 = { 16842752, 16842970, 2130969523, 2130969526, 2130969811 };
    public static final int[] ATTRS_C7 = { 16842964, 2130968667, 2130968668 };
    public static final int[] ATTRS_D7 = { 16842948 };
    /**
     * This array has three entries. Its first value, 16842960, is also the first element of
     * ATTRS_e5 and of ATTRS_z7.
     */
    public static final int[] ATTRS_E7 = { 16842960, 16842994, 16842995 };
}
