package com.lorlano.poweradapters.data;

public final class R {
    private R() {
    }

    public static final class animator {
        private animator() {
        }

        public static final int data_layout_default_in = 0x7f020004;
        public static final int data_layout_default_out = 0x7f020005;
    }

    public static final class attr {
        public static final int animationsEnabled = 0x7f03002e;
        public static final int animatorIn = 0x7f03002f;
        public static final int animatorOut = 0x7f030030;
        public static final int contentView = 0x7f0300e6;
        public static final int data_layout_animationsEnabled = 0x7f0300fc;
        public static final int data_layout_animatorIn = 0x7f0300fd;
        public static final int data_layout_animatorOut = 0x7f0300fe;
        public static final int data_layout_componentVisibilityWhenHidden = 0x7f0300ff;
        public static final int emptyView = 0x7f030130;
        public static final int errorView = 0x7f03013b;
        public static final int layout_component = 0x7f03019f;
        public static final int loadingView = 0x7f0301e9;

        private attr() {
        }
    }

    public static final class id {
        public static final int content = 0x7f0900ab;
        public static final int empty = 0x7f0900e6;
        public static final int error = 0x7f0900ee;
        public static final int gone = 0x7f090123;
        public static final int invisible = 0x7f090147;
        public static final int loading = 0x7f090158;
        public static final int none = 0x7f09018b;

        private id() {
        }
    }

    public static final class layout {

        private layout() {
        }

        public static final int power_adapters_divider_adapter_wrapper = 0x7f0c0090;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] DataLayout = {
                0x7f03002e,
                0x7f03002f,
                0x7f030030,
                0x7f0300e6,
                0x7f0300fc,
                0x7f0300fd,
                0x7f0300fe,
                0x7f0300ff,
                0x7f030130,
                0x7f03013b,
                0x7f0301e9
        };
        public static final int[] DataLayout_Layout = {
                0x7f03019f
        };
        public static final int DataLayout_animationsEnabled = 0;
        public static final int DataLayout_animatorIn = 1;
        public static final int DataLayout_animatorOut = 2;
        public static final int DataLayout_contentView = 3;
        public static final int DataLayout_data_layout_animationsEnabled = 4;
        public static final int DataLayout_data_layout_animatorIn = 5;
        public static final int DataLayout_data_layout_animatorOut = 6;
        public static final int DataLayout_data_layout_componentVisibilityWhenHidden = 7;
        public static final int DataLayout_emptyView = 8;
        public static final int DataLayout_errorView = 9;
        public static final int DataLayout_loadingView = 10;
        public static final int DataLayout_Layout_layout_component = 0;
    }
}
