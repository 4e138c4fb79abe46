package com.mivaro.plugin.res;

public final class R {


    public static final class string {

        public static final int app_name=0x7f090112;
    }


    public static final class drawable{
        ////////////////////////////////////////////////////////////////小表情
        public final static int yx_=0x7f020A78;

        public final static int  yx_anu_sn =0x7f020A79;

        public final static int  yx_baoquan_sn =0x7f020A7A;

        public final static int  yx_bizui_sn =0x7f020A7B;

        public final static int  yx_ciya_sn =0x7f020A7C;

        public final static int  yx_daku_sn =0x7f020A7D;

        public final static int  yx_deyi_sn =0x7f020A7E;

        public final static int  yx_emotion_del_normal =0x7f020A7F;

        public final static int  yx_fadai_sn =0x7f020A80;

        public final static int  yx_fanu_sn =0x7f020A81;

        public final static int  yx_fendou_sn =0x7f020A82;

        public final static int  yx_g_aixin_sn =0x7f020A83;
        public final static int  yx_g_baituo_sn =0x7f020A84;
        public final static int  yx_g_bishi_sn =0x7f020A85;

        public final static int  yx_g_bizui_sn =0x7f020A86;

        public final static int  yx_g_chengzan_sn =0x7f020A87;

        public final static int  yx_g_daji_sn =0x7f020A88;
        public final static int  yx_g_daku_sn =0x7f020A89;
        public final static int  yx_g_dangao_sn =0x7f020A8A;
        public final static int  yx_g_daxiao_sn =0x7f020A8B;
        public final static int  yx_g_emo_sn =0x7f020A8C;
        public final static int  yx_g_fankun_sn =0x7f020A8D;
        public final static int  yx_g_feiwen_sn =0x7f020A8E;
        public final static int  yx_g_fendou_sn =0x7f020A8F;
        public final static int  yx_g_fennu_sn =0x7f020A90;
        public final static int  yx_g_ganbei_sn =0x7f020A91;
        public final static int  yx_g_goushou_sn =0x7f020A92;
        public final static int  yx_g_gouwuche_sn =0x7f020A93;
        public final static int  yx_g_guilian_sn =0x7f020A94;
        public final static int  yx_g_guzhang_sn =0x7f020A95;
        public final static int  yx_g_haixiu_sn =0x7f020A96;
        public final static int  yx_g_hanxiao_sn =0x7f020A97;
        public final static int  yx_g_heixian_sn =0x7f020A98;
        public final static int  yx_g_hongbao_sn =0x7f020A99;
        public final static int  yx_g_huimie_sn =0x7f020A9A;
        public final static int  yx_g_huishou_sn =0x7f020A9B;
        public final static int  yx_g_huizhang_sn =0x7f020A9C;
        public final static int  yx_g_jizhang_sn =0x7f020A9D;
        public final static int  yx_g_kongju_sn =0x7f020A9E;
        public final static int  yx_g_koushui_sn =0x7f020A9F;
        public final static int  yx_g_lazhu_sn =0x7f020AA0;
        public final static int  yx_g_liwu_sn =0x7f020AA1;
        public final static int  yx_g_maohan_sn =0x7f020AA2;
        public final static int  yx_g_meiwei_sn =0x7f020AA3;
        public final static int  yx_g_mimang_sn =0x7f020AA4;
        public final static int  yx_g_nanguo_sn =0x7f020AA5;
        public final static int  yx_g_ok_sn =0x7f020AA6;
        public final static int  yx_g_outu_sn =0x7f020AA7;
        public final static int  yx_g_qingzhu_sn =0x7f020AA8;
        public final static int  yx_g_shangxin_sn =0x7f020AA9;
        public final static int  yx_g_shengbing_sn =0x7f020AAA;
        public final static int  yx_g_shengqi_sn =0x7f020AAB;
        public final static int  yx_g_shihua_sn =0x7f020AAC;
        public final static int  yx_g_shiluo_sn =0x7f020AAD;
        public final static int  yx_g_shuaiku_sn =0x7f020AAE;
        public final static int  yx_g_shuijiao_sn =0x7f020AAF;
        public final static int  yx_g_taiyang_sn =0x7f020AB0;
        public final static int  yx_g_weixiao_sn =0x7f020AB1;
        public final static int  yx_g_woquan_sn =0x7f020AB2;
        public final static int  yx_g_woshou_sn =0x7f020AB3;
        public final static int  yx_g_wuzui_sn =0x7f020AB4;
        public final static int  yx_g_xianhua_sn =0x7f020AB5;
        public final static int  yx_g_xiaoku_sn =0x7f020AB6;
        public final static int  yx_g_xuanyun_sn =0x7f020AB7;
        public final static int  yx_g_ye_sn =0x7f020AB8;
        public final static int  yx_g_yiwen_sn =0x7f020AB9;
        public final static int  yx_g_zaijian_sn =0x7f020ABA;
        public final static int  yx_g_zhaocai_sn =0x7f020ABB;
        public final static int  yx_g_zhishang_sn =0x7f020ABC;
        public final static int  yx_g_zhiyou_sn =0x7f020ABD;
        public final static int  yx_g_zhuanye_sn =0x7f020ABE;

        public final static int  yx_guzhang_sn =0x7f020ABF;
        public final static int  yx_haixiu_sn =0x7f020AC0;
        public final static int  yx_hanxiao_sn =0x7f020AC1;
        public final static int  yx_huaixiao_sn =0x7f020AC2;
        public final static int  yx_jingya_sn =0x7f020AC3;
        public final static int  yx_jiong_sn =0x7f020AC4;
        public final static int  yx_jiongkong_sn =0x7f020AC5;
        public final static int  yx_keai_sn =0x7f020AC6;
        public final static int  yx_ku_sn =0x7f020AC7;
        public final static int  yx_lenghan_sn =0x7f020AC8;
        public final static int  yx_liuhan_sn =0x7f020AC9;
        public final static int  yx_liulei_sn =0x7f020ACA;
        public final static int  yx_nanguo_sn =0x7f020ACB;
        public final static int  yx_ok_sn =0x7f020ACC;
        public final static int  yx_piezui_sn =0x7f020ACD;
        public final static int  yx_qiang_sn =0x7f020ACE;
        public final static int  yx_qinqin_sn =0x7f020ACF;
        public final static int  yx_s_aixin_sn =0x7f020AD0;
        public final static int  yx_s_baituo_sn =0x7f020AD1;
        public final static int  yx_s_bishi_sn =0x7f020AD2;

        public final static int  yx_s_bizui_sn =0x7f020AD3;
        public final static int  yx_s_chengzan_sn =0x7f020AD4;
        public final static int  yx_s_daji_sn =0x7f020AD5;
        public final static int  yx_s_daku_sn =0x7f020AD6;
        public final static int  yx_s_dangao_sn =0x7f020AD7;
        public final static int  yx_s_daxiao_sn =0x7f020AD8;
        public final static int  yx_s_emo_sn =0x7f020AD9;
        public final static int  yx_s_fankun_sn =0x7f020ADA;
        public final static int  yx_s_feiwen_sn =0x7f020ADB;
        public final static int  yx_s_fendou_sn =0x7f020ADC;

        public final static int  yx_s_fennu_sn =0x7f020ADD;
        public final static int  yx_s_ganbei_sn =0x7f020ADE;
        public final static int  yx_s_goushou_sn =0x7f020ADF;
        public final static int  yx_s_gouwuche_sn =0x7f020AE0;
        public final static int  yx_s_guilian_sn =0x7f020AE1;
        public final static int  yx_s_guzhang_sn =0x7f020AE2;
        public final static int  yx_s_haixiu_sn =0x7f020AE3;
        public final static int  yx_s_hanxiao_sn =0x7f020AE4;
        public final static int  yx_s_heixian_sn =0x7f020AE5;
        public final static int  yx_s_hongbao_sn =0x7f020AE6;

        public final static int  yx_s_huimie_sn =0x7f020AE7;
        public final static int  yx_s_huishou_sn =0x7f020AE8;
        public final static int  yx_s_huizhang_sn =0x7f020AE9;
        public final static int  yx_s_jizhang_sn =0x7f020AEA;
        public final static int  yx_s_kongju_sn =0x7f020AEB;
        public final static int  yx_s_koushui_sn =0x7f020AEC;
        public final static int  yx_s_lazhu_sn =0x7f020AED;
        public final static int  yx_s_liwu_sn =0x7f020AEE;
        public final static int  yx_s_maohan_sn =0x7f020AEF;
        public final static int  yx_s_meiwei_sn =0x7f020AF0;

        public final static int  yx_s_mimang_sn =0x7f020AF1;
        public final static int  yx_s_nanguo_sn =0x7f020AF2;
        public final static int  yx_s_ok_sn =0x7f020AF3;
        public final static int  yx_s_outu_sn =0x7f020AF4;
        public final static int  yx_s_qingzhu_sn =0x7f020AF5;
        public final static int  yx_s_shangxin_sn =0x7f020AF6;
        public final static int  yx_s_shengbing_sn =0x7f020AF7;
        public final static int  yx_s_shengqi_sn =0x7f020AF8;
        public final static int  yx_s_shihua_sn =0x7f020AF9;
        public final static int  yx_s_shiluo_sn =0x7f020AFA;

        public final static int  yx_s_shuaiku_sn =0x7f020AFB;
        public final static int  yx_s_shuijiao_sn =0x7f020AFC;
        public final static int  yx_s_taiyang_sn =0x7f020AFD;
        public final static int  yx_s_weixiao_sn =0x7f020AFE;
        public final static int  yx_s_woquan_sn =0x7f020AFF;
        public final static int  yx_s_woshou_sn =0x7f020B00;
        public final static int  yx_s_wuzui_sn =0x7f020B01;
        public final static int  yx_s_xianhua_sn =0x7f020B02;
        public final static int  yx_s_xiaoku_sn =0x7f020B03;
        public final static int  yx_s_xuanyun_sn =0x7f020B04;

        public final static int  yx_s_ye_sn =0x7f020B05;
        public final static int  yx_s_yiwen_sn =0x7f020B06;
        public final static int  yx_s_zaijian_sn =0x7f020B07;
        public final static int  yx_s_zhaocai_sn =0x7f020B08;

        public final static int  yx_s_zhishang_sn =0x7f020B09;
        public final static int  yx_s_zhiyou_sn =0x7f020B0A;
        public final static int  yx_s_zhuanye_sn =0x7f020B0B;
        public final static int  yx_se_sn =0x7f020B0C;
        public final static int  yx_shengli_sn =0x7f020B0D;
        public final static int  yx_shuijiao_sn =0x7f020B0E;
        public final static int  yx_tiaopi_sn =0x7f020B0F;
        public final static int  yx_touxiao_sn =0x7f020B10;
        public final static int  yx_weiqu_sn =0x7f020B11;
        public final static int  yx_weixiao_sn =0x7f020B12;

        public final static int  yx_woshou_sn =0x7f020B13;
        public final static int  yx_xu_sn =0x7f020B14;
        public final static int  yx_yiwen_sn =0x7f020B15;
        public final static int  yx_youhengheng_sn =0x7f020B16;
        public final static int  yx_yun_sn =0x7f020B17;
        public final static int  yx_zaijian_sn =0x7f020B18;
        public final static int  yx_zhuakuang_sn =0x7f020B19;
        public final static int  yx_zuohengheng_sn =0x7f020B1A;

        public final static int zaijian_sn =0x7f020B1B;
        public final static int zhuakuang_sn =0x7f020B1C;
        public final static int zuohengheng_sn =0x7f020B1D;
    }

}
