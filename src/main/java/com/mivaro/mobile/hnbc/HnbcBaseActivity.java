package com.mivaro.mobile.hnbc;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;

/**
 * Base of the hnbc screens; the models of the order pages take it as their host.
 */
public class HnbcBaseActivity extends SuningLsyBaseActivity {
}
