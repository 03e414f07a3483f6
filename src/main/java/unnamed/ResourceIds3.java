/*
 * Holds constant ids for the attributes of four rounded view types and, for each view type, an
 * array of attribute ids plus index constants giving each attribute's position in that array. Attr
 * holds one id per attribute. Each Styleable array repeats those ids in Attr's declaration order,
 * and each index constant equals the position of its attribute in the matching array. No instances
 * can be made, since the outer class and both nested classes have only private constructors.
 */
package unnamed;

public final class ResourceIds3 {
    private ResourceIds3() { }

    /**
     * The ids rise by one from rv_backgroundColor to rv_textPressColor, in the same order the
     * Styleable arrays use.
     */
    public static final class Attr {
        public static final int rv_backgroundColor = 0x7f0402fb;
        public static final int rv_backgroundPressColor = 0x7f0402fc;
        public static final int rv_cornerRadius = 0x7f0402fd;
        public static final int rv_cornerRadius_BL = 0x7f0402fe;
        public static final int rv_cornerRadius_BR = 0x7f0402ff;
        public static final int rv_cornerRadius_TL = 0x7f040300;
        public static final int rv_cornerRadius_TR = 0x7f040301;
        public static final int rv_isRadiusHalfHeight = 0x7f040302;
        public static final int rv_isRippleEnable = 0x7f040303;
        public static final int rv_isWidthHeightEqual = 0x7f040304;
        public static final int rv_strokeColor = 0x7f040305;
        public static final int rv_strokePressColor = 0x7f040306;
        public static final int rv_strokeWidth = 0x7f040307;
        /**
         * Only RoundTextView's array includes this attribute; the three layout arrays stop at
         * rv_strokeWidth.
         */
        public static final int rv_textPressColor = 0x7f040308;

        private Attr() { }
    }

    /**
     * Each view type gets an int[] of attribute ids, the shape Android's obtainStyledAttributes
     * takes, and index constants for reading values back from the resulting TypedArray.
     */
    public static final class Styleable {
        /**
         * Indices 0 to 12 cover the thirteen shared attributes, in the order of the array below.
         */
        public static final int RoundFrameLayout_rv_backgroundColor = 0;
        public static final int RoundFrameLayout_rv_backgroundPressColor = 1;
        public static final int RoundFrameLayout_rv_cornerRadius = 2;
        public static final int RoundFrameLayout_rv_cornerRadius_BL = 3;
        public static final int RoundFrameLayout_rv_cornerRadius_BR = 4;
        public static final int RoundFrameLayout_rv_cornerRadius_TL = 5;
        public static final int RoundFrameLayout_rv_cornerRadius_TR = 6;
        public static final int RoundFrameLayout_rv_isRadiusHalfHeight = 7;
        public static final int RoundFrameLayout_rv_isRippleEnable = 8;
        public static final int RoundFrameLayout_rv_isWidthHeightEqual = 9;
        public static final int RoundFrameLayout_rv_strokeColor = 10;
        public static final int RoundFrameLayout_rv_strokePressColor = 11;
        public static final int RoundFrameLayout_rv_strokeWidth = 12;
        /**
         * Holds thirteen ids, equal to the RoundLinearLayout and RoundRelativeLayout arrays;
         * reordering any array means its index constants must be renumbered to match.
         */
        public static final int[] RoundFrameLayout = {
                0x7f0402fb, 0x7f0402fc, 0x7f0402fd, 0x7f0402fe,
                0x7f0402ff, 0x7f040300, 0x7f040301, 0x7f040302,
                0x7f040303, 0x7f040304, 0x7f040305, 0x7f040306,
                0x7f040307
        };
        /**
         * Uses the same indices as the RoundFrameLayout group, since both arrays hold the same ids
         * in the same order.
         */
        public static final int RoundLinearLayout_rv_backgroundColor = 0;
        public static final int RoundLinearLayout_rv_backgroundPressColor = 1;
        public static final int RoundLinearLayout_rv_cornerRadius = 2;
        public static final int RoundLinearLayout_rv_cornerRadius_BL = 3;
        public static final int RoundLinearLayout_rv_cornerRadius_BR = 4;
        public static final int RoundLinearLayout_rv_cornerRadius_TL = 5;
        public static final int RoundLinearLayout_rv_cornerRadius_TR = 6;
        public static final int RoundLinearLayout_rv_isRadiusHalfHeight = 7;
        public static final int RoundLinearLayout_rv_isRippleEnable = 8;
        public static final int RoundLinearLayout_rv_isWidthHeightEqual = 9;
        public static final int RoundLinearLayout_rv_strokeColor = 10;
        public static final int RoundLinearLayout_rv_strokePressColor = 11;
        public static final int RoundLinearLayout_rv_strokeWidth = 12;
        /**
         * Holds the same thirteen ids as RoundFrameLayout, in a separate array.
         */
        public static final int[] RoundLinearLayout = {
                0x7f0402fb, 0x7f0402fc, 0x7f0402fd, 0x7f0402fe,
                0x7f0402ff, 0x7f040300, 0x7f040301, 0x7f040302,
                0x7f040303, 0x7f040304, 0x7f040305, 0x7f040306,
                0x7f040307
        };
        /**
         * These indices again follow the shared thirteen-attribute order.
         */
        public static final int RoundRelativeLayout_rv_backgroundColor = 0;
        public static final int RoundRelativeLayout_rv_backgroundPressColor = 1;
        public static final int RoundRelativeLayout_rv_cornerRadius = 2;
        public static final int RoundRelativeLayout_rv_cornerRadius_BL = 3;
        public static final int RoundRelativeLayout_rv_cornerRadius_BR = 4;
        public static final int RoundRelativeLayout_rv_cornerRadius_TL = 5;
        public static final int RoundRelativeLayout_rv_cornerRadius_TR = 6;
        public static final int RoundRelativeLayout_rv_isRadiusHalfHeight = 7;
        public static final int RoundRelativeLayout_rv_isRippleEnable = 8;
        public static final int RoundRelativeLayout_rv_isWidthHeightEqual = 9;
        public static final int RoundRelativeLayout_rv_strokeColor = 10;
        public static final int RoundRelativeLayout_rv_strokePressColor = 11;
        public static final int RoundRelativeLayout_rv_strokeWidth = 12;
        /**
         * Holds the same ids and order as the other two layout arrays.
         */
        public static final int[] RoundRelativeLayout = {
                0x7f0402fb, 0x7f0402fc, 0x7f0402fd, 0x7f0402fe,
                0x7f0402ff, 0x7f040300, 0x7f040301, 0x7f040302,
                0x7f040303, 0x7f040304, 0x7f040305, 0x7f040306,
                0x7f040307
        };
        /**
         * The text view group uses the shared thirteen indices, then adds one more.
         */
        public static final int RoundTextView_rv_backgroundColor = 0;
        public static final int RoundTextView_rv_backgroundPressColor = 1;
        public static final int RoundTextView_rv_cornerRadius = 2;
        public static final int RoundTextView_rv_cornerRadius_BL = 3;
        public static final int RoundTextView_rv_cornerRadius_BR = 4;
        public static final int RoundTextView_rv_cornerRadius_TL = 5;
        public static final int RoundTextView_rv_cornerRadius_TR = 6;
        public static final int RoundTextView_rv_isRadiusHalfHeight = 7;
        public static final int RoundTextView_rv_isRippleEnable = 8;
        public static final int RoundTextView_rv_isWidthHeightEqual = 9;
        public static final int RoundTextView_rv_strokeColor = 10;
        public static final int RoundTextView_rv_strokePressColor = 11;
        public static final int RoundTextView_rv_strokeWidth = 12;
        /**
         * Index 13 is the last position in the fourteen-element array below, which holds the
         * rv_textPressColor id there.
         */
        public static final int RoundTextView_rv_textPressColor = 13;
        /**
         * The only array with fourteen ids; its first thirteen equal those in the layout arrays.
         */
        public static final int[] RoundTextView = {
                0x7f0402fb, 0x7f0402fc, 0x7f0402fd, 0x7f0402fe,
                0x7f0402ff, 0x7f040300, 0x7f040301, 0x7f040302,
                0x7f040303, 0x7f040304, 0x7f040305, 0x7f040306,
                0x7f040307, 0x7f040308
        };

        /**
         * The private constructor keeps Styleable a holder of constants only.
         */
        private Styleable() { }
    }
}
