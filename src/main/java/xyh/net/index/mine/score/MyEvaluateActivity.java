package xyh.net.index.mine.score;

import xyh.net.base.BaseActivity;

/**
 * 我的评分
 */
public class MyEvaluateActivity extends BaseActivity {

}
