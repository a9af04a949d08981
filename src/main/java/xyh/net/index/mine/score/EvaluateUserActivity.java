/*
 * Lets the user rate another user for an order. A star rating picks a whole score, each score
 * loads its own set of tags to choose from, and the score, optional text and chosen tags are
 * submitted with the order id. onResume resets to 5 stars and loads that score's tags. Each star
 * change maps to a score through starToScore, sets the level text and reloads tags, which clears
 * earlier tag choices. The live score is kept in the static Constants.EVALUATE_SCORE, and
 * submitEvaluation sends that value rather than the score field. EvaluateUserActivity_ runs the
 * network methods on a worker thread and the view methods on the UI thread.
 */
package xyh.net.index.mine.score;

import xyh.net.R;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import api2.HttpApiClient;

import xyh.net.utils.Constants;
import app.dialog.DialogUtils;
import xyh.net.utils.GlideUtils.GlideUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.base.BaseActivity;
import xyh.net.index.mine.star.StarRatingView;

public class EvaluateUserActivity extends BaseActivity {


    CircleImageView avatar;

    TextView nickname;

    TextView levelText;

    TextView title;
    StarRatingView starRating;

    Button submitButton;

    TagFlowLayout tagLayout;
    EditText contentInput;


    /**
     * The starting score; submitEvaluation sends the star count the labels were last loaded for
     * (Constants.EVALUATE_SCORE), which star changes update.
     */
    public String score = "5.0";
    /**
     * Overwritten only by non-empty input in onSubmitClick; an empty box leaves whatever value it
     * already had.
     */
    public String content = "";
    /**
     * Rebuilt on each submit by prefixing every selected label with ";", so labels A and B give
     * ";A;B" and no selection gives "".
     */
    public String selectedLabelsText = "";
    private String selectedLabelIdsText = "";
    /**
     * labels and labelIds are parallel: index i of one matches index i of the other, both filled
     * by loadLabels from the same response item.
     */
    public List<String> labels = new ArrayList<String>();

    /**
     * selectedLabels and selectedLabelIds are toggled together on tag clicks and cleared together
     * on each label load.
     */
    private List<String> selectedLabels = new ArrayList<String>();
    /**
     * ratingSource and type are passed unchanged to saveDetails.
     */
    public String ratingSource = "0";
    private String type = "2";
    public List<String> labelIds = new ArrayList<String>();
    private List<String> selectedLabelIds = new ArrayList<String>();
    /**
     * orderId, userHeadPhoto and nickname1 are filled from intent extras by EvaluateUserActivity_.
     */
    String orderId;

    String userHeadPhoto;

    String nickname1;
    HttpApiClient api;

    public void onCancelClick() {
        finish();
    }

    public void onSubmitClick() {
        // The button is disabled before anything else so a second tap cannot start another submit.
        // The length failure, request failure and exception paths each re-enable it.
        this.submitButton.setClickable(false);
        this.submitButton.setEnabled(false);
        this.selectedLabelsText = "";
        this.selectedLabelIdsText = "";
        // Up to 300 characters is accepted; 301 or more shows the warning without sending.
        if (this.contentInput.getText().length() > 300) {
            showMessage("内容不得超过300个字符", "WARNING");
            enableSubmit();
        } else {
            if (!this.contentInput.getText().toString().equals(""))
                this.content = this.contentInput.getText().toString();
            for (int i = 0; i < this.selectedLabels.size(); i++)
                this.selectedLabelsText = this.selectedLabelsText + ";" + (String) this.selectedLabels.get(i);
            for (int i = 0; i < this.selectedLabelIds.size(); i++)
                this.selectedLabelIdsText = this.selectedLabelIdsText + ";" + (String) this.selectedLabelIds.get(i);

            // Runs only after both joined strings are rebuilt, since saveDetails sends them.
            submitEvaluation();
        }
    }

    /**
     * Rounds half away from zero, then truncates: 3.5 gives (35+5)/10 = 4.0, so 4; 3.4 gives 3.9,
     * so 3; -1.5 gives -2.0, so -2; 0 gives 0.
     */
    public int starToScore(float paramInt) {
        if (paramInt > 0.0F)
            return (int) ((paramInt * 10.0F + 5.0F) / 10.0F);
        if (paramInt < 0.0F)
            return (int) ((paramInt * 10.0F - 5.0F) / 10.0F);
        return 0;
    }

    public void enableSubmit() {
        this.submitButton.setClickable(true);
        this.submitButton.setEnabled(true);
    }

    public void loadLabels(int score) {
        try {
            // Stored before the request, so even if loading fails, a later submit still sends this
            // score.
            Constants.EVALUATE_SCORE = score;

            // Choices made for the previous tag set are dropped, and both lists are cleared
            // together so they stay parallel.
            if (this.selectedLabels != null)
                this.selectedLabels.clear();
            if (this.selectedLabelIds != null)
                this.selectedLabelIds.clear();

            // Sends "2" and the score as text; each item in the response "list" supplies a "lable"
            // and an "id".
            Map<String, Object> loginResult = this.api.getNearbyPoints("2", "" + score);
            String msg = loginResult.get("msg") + "";
            Boolean success = (Boolean) loginResult.get("success");
            if (success != null && success) {
                // The old tags are cleared only on success, so a failed load keeps the previous
                // tags on screen while their selections are already gone.
                if (this.labels != null)
                    this.labels.clear();
                if (this.labelIds != null)
                    this.labelIds.clear();

                // A missing "list" throws, which is caught below and shows the network error
                // message.
                for (Map<String, Object> map : (List<Map<String, Object>>) loginResult.get("list")) {
                    this.labels.add(map.get("lable") + "");
                    this.labelIds.add(map.get("id") + "");
                }

                bindTags();
            } else
                showMessage(msg, "WARNING");
            return;
        } catch (Exception e) {
            showMessage("网络请求错误", "WARNING");
        }
    }

    public void submitEvaluation() {
        try {
            showLoading("正在加载...");

            // The score goes out as text, for example "4". The empty string arguments are sent as
            // they stand.
            Map<String, Object> loginResult = this.api.saveDetails(this.orderId, Constants.EVALUATE_SCORE + "", this.content, "", this.selectedLabelIdsText, this.selectedLabelsText, "", this.ratingSource, this.type);

            String msg = loginResult.get("msg") + "";
            Boolean success = (Boolean) loginResult.get("success");


            if (success != null && success) {
                // Success returns RESULT_OK with an empty intent and closes the screen; the later
                // calls only tidy the dialog and button.
                setResult(RESULT_OK, new Intent());
                finish();
                hideLoading();
                enableSubmit();
            } else {
                hideLoading();
                showMessage(msg, "WARNING");
                enableSubmit();
            }


        } catch (Exception e) {
            enableSubmit();
            hideLoading();
            showMessage("网络请求错误", "WARNING");
        }
    }

    public void bindTags() {
        this.tagLayout.setAdapter(new TagAdapter<String>(this.labels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against the tag layout without attaching, so the flow layout adds the
                // view itself.
                TextView tv = (TextView) EvaluateUserActivity.this.getLayoutInflater().inflate(R.layout.text_view, EvaluateUserActivity.this.tagLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        this.tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int paramAnonymousInt, FlowLayout listener) {
                // Selection is keyed by label text. The first tap adds the label and the id at the
                // same index, and the next tap removes both. Two tags with the same text therefore
                // toggle as one.
                if (!EvaluateUserActivity.this.selectedLabels.contains(EvaluateUserActivity.this.labels.get(paramAnonymousInt))) {
                    EvaluateUserActivity.this.selectedLabels.add((String) EvaluateUserActivity.this.labels.get(paramAnonymousInt));
                    EvaluateUserActivity.this.selectedLabelIds.add((String) EvaluateUserActivity.this.labelIds.get(paramAnonymousInt));
                    return true;
                }
                EvaluateUserActivity.this.selectedLabels.remove(EvaluateUserActivity.this.labels.get(paramAnonymousInt));
                EvaluateUserActivity.this.selectedLabelIds.remove(EvaluateUserActivity.this.labelIds.get(paramAnonymousInt));
                return true;
            }
        });
    }

    public void initViews() {
        this.title.setText("评价用户");
        initBaseView();
        this.nickname.setText(this.nickname1);
        // Loads the photo from the userHeadPhoto extra, showing the placeholder drawable as the
        // fallback.
        GlideUtils.displayNetImage(this, this.userHeadPhoto, this.avatar, R.drawable.avatar_placeholder);
    }

    void showLoading(String message) {
        DialogUtils.showDialog(this, message, R.drawable.loading_spinner, Boolean.valueOf(false));
    }

    void hideLoading() {
        DialogUtils.dismissDialogWithDelay(this, 500, 300);
    }

    void showMessage(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen resets the stars, the level text and
        // the tags to score 5.
        Constants.EVALUATE_SCORE = 5;
        loadLabels(5);
        this.levelText.setText("非常满意,无可挑剔");
        this.starRating.setSelectedNumber(Float.parseFloat("5.0"));

        this.starRating.setDisEnableInteraction(Boolean.valueOf(false));
        // The listener is set again on each resume, replacing the earlier one.
        this.starRating.setOnStarChangeListener(new StarRatingView.OnStarChangeListener() {
            @Override
            public void onStarChange(float paramAnonymousFloat, int paramAnonymousInt) {
                // The switch uses the rounded score as text, for example 2.6 gives "3". Both 0 and
                // 1 load the tags for score 1, and values outside 0 to 5 match no case and change
                // nothing.
                switch ("" + starToScore(paramAnonymousFloat)) {
                    case "0":
                    case "1":
                        EvaluateUserActivity.this.levelText.setText("非常不满意,各方面都很差");
                        loadLabels(1);
                        return;
                    case "2":
                        EvaluateUserActivity.this.levelText.setText("不满意,比较差");
                        loadLabels(2);
                        return;
                    case "3":
                        EvaluateUserActivity.this.levelText.setText("一般,需要改善");
                        loadLabels(3);
                        return;
                    case "4":
                        EvaluateUserActivity.this.levelText.setText("比较满意,但仍可改善");
                        loadLabels(4);
                        return;
                    case "5":
                        EvaluateUserActivity.this.levelText.setText("非常满意,无可挑剔");
                        loadLabels(5);
                        return;
                }


            }
        });
    }
}
