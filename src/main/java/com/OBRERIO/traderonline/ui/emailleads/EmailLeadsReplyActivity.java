/*
 * Shows one email lead with its earlier replies and lets the user send a new reply after a chain
 * of server checks. onCreate fills the header from intent extras, and getLead loads the lead and
 * its replies. showDetails then shows the message and, when the IS_REPLY extra is true, calls
 * OnClickReply at once. OnClickReply loads the reply info (subject, from, to) that
 * checkEmailForFraud and sendReply read later. OnClickSend runs checkForBadWords,
 * checkForFraudWords and checkEmailForFraud in turn, each step starting the next from its
 * callback, and either stops to highlight offensive words or ends in sendReply with a status of
 * PENDING or FAILED.
 */
package com.OBRERIO.traderonline.ui.emailleads;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.model.BadWordResult;
import com.OBRERIO.traderonline.data.model.EmailLead;
import com.OBRERIO.traderonline.data.model.LeadReplyInfo;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.databinding.ActivityEmailLeadReplyBinding;
import com.OBRERIO.traderonline.databinding.ComponentPaaEditListingHeaderBinding;
import com.OBRERIO.traderonline.ui.base.BaseActivity;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsFragment;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.ImageLoader;

import info.androidhive.fontawesome.FontDrawable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class EmailLeadsReplyActivity extends BaseActivity {

    //ui
    private ActivityEmailLeadReplyBinding binding;
    private ComponentPaaEditListingHeaderBinding editListingHeaderBinding;

    // id of lead
    private String emailLeadId;

    // different parts of user reply
    private EmailLead currentLead;
    /**
     * Filled by getLeadReplyInfo. Its subject, from and to go into the submitted reply, and its
     * from address is also what checkEmailForFraud checks.
     */
    private LeadReplyInfo leadReplyResponseInfo;
    /**
     * The trimmed text captured in OnClickSend and sent as the message. Highlighting and the
     * fraud-word check read the untrimmed field instead.
     */
    private String replyToLead;
    /**
     * Created anew on each send press. It collects the status first, and then the fields added in
     * sendReply.
     */
    private HashMap<String, String> leadReply;

    /**
     * Static, so it is shared across instances. Each call site fetches it again from the
     * application object before use.
     */
    static NebulousApiService nebulousApiService;

    /**
     * Only the getLeadReplies subscription is added here, and it is disposed of in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected String currentScreenName() {
        return this.getLocalClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmailLeadReplyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindowInsets();

        //header details
        editListingHeaderBinding = binding.editListingHeaderLayout;
        // back button
        binding.backArrow.setOnClickListener(v -> finish());
        // reply user response button
        binding.replyButton.setOnClickListener(v -> OnClickReply());
        // click button to submit user response
        binding.sendButton.setOnClickListener(v -> OnClickSend());
        setHeader();
        getLead();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private void setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), systemInsets.top, v.getPaddingRight(), systemInsets.bottom);
            return insets;
        });
    }

    private void setHeader() {
        String thumbUrl = getIntent().getStringExtra(MyListingsFragment.THUMB_URL);
        if (thumbUrl != null)
            ImageLoader.with(this).load(editListingHeaderBinding.thumbnail, thumbUrl);
        else
            editListingHeaderBinding.thumbnail.setImageResource(R.drawable.imagecomingsoon);

        editListingHeaderBinding.adTitle.setText(getIntent().getStringExtra(MyListingsFragment.LISTING_TITLE));
    }

    // get the lead and its replies
    private void getLead() {
        // The lead id also feeds OnClickReply's getLeadReplyInfo request, so it must be set before
        // a reply is started.
        emailLeadId = getIntent().getStringExtra(EmailLeadsActivity.EMAIL_LEAD_ID);
        binding.loadingView.setVisibility(View.VISIBLE);

        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        disposables.add(nebulousApiService.getLeadReplies(emailLeadId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(leadRepliesResponse -> {
                    // On success the spinner is hidden and the lead stored before createReplyList
                    // runs, because each reply row reads the lead's name. Any exception here leads
                    // to refreshLogin.
                    try {
                        binding.loadingView.setVisibility(View.GONE);
                        currentLead = leadRepliesResponse.getLead();
                        createReplyList(leadRepliesResponse.getReplies());
                        showDetails();
                    } catch (Exception e) {
                        MyTraderUser.refreshLogin(this);
                    }
                }, error -> {
                    // A failed load is only logged and the spinner hidden. No lead details or
                    // reply button appear.
                    DWSLog.e(MyTraderUser.TAG, "Error: " + error);
                    binding.loadingView.setVisibility(View.GONE);
                }));
    }

    // show details of the lead
    private void showDetails() {
        // date
        Date date = new Date(currentLead.getCreateDate() * 1000L);
        // createDate is in seconds and is multiplied by 1000 into milliseconds, so 1,000,000
        // becomes 1,000,000,000 ms. The pattern gives abbreviated month, two-digit day and year,
        // then 12-hour time with AM/PM, in US formatting.
        SimpleDateFormat sfd = new SimpleDateFormat("MMM dd, yyyy 'at' hh:mm a", Locale.US);
        binding.date.setText(sfd.format(date));

        // from
        String from = "From: " + currentLead.getName();
        binding.from.setText(from);

        // message
        binding.message.setText(currentLead.getMessage());

        // The reply button appears only once a lead has loaded.
        binding.replyButton.setVisibility(View.VISIBLE);

        // A white chevron icon is drawn at the right end of the send button.
        FontDrawable fontDrawable = new FontDrawable(this, R.string.fa_icon_chevron_right, true, false);
        fontDrawable.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        binding.sendButton.setCompoundDrawablesWithIntrinsicBounds(null, null, fontDrawable, null);

        // With the IS_REPLY extra set, the reply info is requested without waiting for a tap.
        if (getIntent().getBooleanExtra(EmailLeadsActivity.IS_REPLY, false)) {
            this.OnClickReply();
        }

        // Posting delays the scroll until after layout, so fullScroll sees the final content
        // height.
        binding.scrollview.post(new Runnable() {
            public void run() {
                binding.scrollview.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    // get current reply information
    public void OnClickReply() {
        // The button is hidden while the reply info loads, so it cannot be pressed twice. The
        // error handler shows it again for a retry.
        binding.replyButton.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.VISIBLE);

        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        nebulousApiService.getLeadReplyInfo(emailLeadId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(leadReply -> {
                    try {
                        // Stored before the reply section is shown, so the send chain can read it.
                        this.leadReplyResponseInfo = leadReply;
                        binding.loadingView.setVisibility(View.GONE);
                        showReplyButton();
                    } catch (Exception e) {
                        MyTraderUser.refreshLogin(this);
                    }
                }, error -> {
                    DWSLog.e(MyTraderUser.TAG, "Error: " + error);
                    binding.loadingView.setVisibility(View.GONE);
                    binding.replyButton.setVisibility(View.VISIBLE);
                });
    }

    private void showReplyButton() {
        // Reveals the reply section and scrolls to the bottom so the section is in view.
        binding.replySection.setVisibility(View.VISIBLE);

        binding.scrollview.post(new Runnable() {
            public void run() {
                binding.scrollview.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    //
    //  check for errors in reply text
    //
    public void OnClickSend() {
        // Whitespace-only input trims to empty and is rejected with a toast before any request is
        // made.
        replyToLead = binding.replyText.getText().toString().trim();
        if (replyToLead.isEmpty()) {
            Toast.makeText(getApplicationContext(), "No text entered for reply.", Toast.LENGTH_SHORT).show();
            return;
        }

        // A new map on each press keeps a status from an earlier attempt from carrying over.
        leadReply = new HashMap<>();
        // check for bad words in reply text
        checkForBadWords();
    }

    // check if reply text has any bad words
    private void checkForBadWords() {
        // The spinner stays visible across the whole chain. It is hidden by processBadWords, by
        // the submit success handler or by onSendError.
        binding.loadingView.setVisibility(View.VISIBLE);
        // The request body is a single "text" entry that holds the trimmed reply.
        HashMap<String, String> body = new HashMap<>();
        body.put("text", replyToLead);

        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        nebulousApiService.checkForBadWords(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emailLeadBadWords -> {
                    // A non-empty result list means flagged words, so they are highlighted and the
                    // chain stops. An empty list moves on to the fraud-word check.
                    try {
                        // process bad words
                        if (!emailLeadBadWords.getResult().isEmpty())
                            processBadWords(emailLeadBadWords.getResult());
                            // check for fraud
                        else
                            checkForFraudWords();
                    } catch (Exception e) {
                        MyTraderUser.refreshLogin(this);
                    }
                }, this::onSendError);
    }

    // if there are bad words then highlight them for user with this method
    private void processBadWords(List<BadWordResult.BadWord> badWords) {
        binding.loadingView.setVisibility(View.GONE);

        // Highlighting works on the untrimmed field text. Every occurrence is marked,
        // case-sensitively. Nothing is sent, and the user has to edit and press send again.
        String replyToMessage = binding.replyText.getText().toString();
        SpannableString highlighted = new SpannableString(replyToMessage);
        for (BadWordResult.BadWord badWord : badWords) {
            String word = badWord.getWord();
            // Each search resumes at the end of the previous match, so matches never overlap: "aa"
            // in "aaaa" is marked at 0 and 2. An empty word is skipped, since indexOf("") would
            // keep returning the same index.
            for (int i = replyToMessage.indexOf(word); i >= 0 && !word.isEmpty(); i = replyToMessage.indexOf(word, i + word.length())) {
                highlighted.setSpan(new ForegroundColorSpan(Color.RED), i, i + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // The text is set back with colour spans, so the flagged words stay red inside the edit field.
        binding.replyText.setText(highlighted);
        // The user is told to edit the text. No request is made until send is pressed again.
        Toast.makeText(getApplicationContext(), "Please remove offensive words.", Toast.LENGTH_SHORT).show();
    }

    // check if user reply text has any fraudulent words
    private void checkForFraudWords() {
        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        // The fraud word list is fetched from the server on every send.
        nebulousApiService.getFraudWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fraudWords -> {
                    try {
                        processFraudWords(fraudWords.getFraudWords());
                    } catch (Exception e) {
                        MyTraderUser.refreshLogin(this);
                    }
                }, this::onSendError);
    }

    // If there are fraudulent words then set status of reply to failed
    private void processFraudWords(List<String> fraudWords) {
        String replyToMessage = binding.replyText.getText().toString();
        for (String fraudWord : fraudWords) {
            // The match is a case-sensitive substring test on the untrimmed field. The first match
            // marks the reply FAILED and submits it at once, skipping the sender email check.
            if (replyToMessage.contains(fraudWord)) {
                leadReply.put("status", "FAILED");
                sendReply();
                return;
            }
        }
        // With no fraud word found, the sender address is checked next.
        checkEmailForFraud();
    }

    private void checkEmailForFraud() {
        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        // Checks the from address taken from the reply info, not anything the user typed.
        nebulousApiService.checkEmailForFraud(leadReplyResponseInfo.getFrom())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emailLeadFraudWords -> {
                    try {
                        // mark the reply as failed if the sender email is flagged
                        if (!emailLeadFraudWords.getResult().isEmpty())
                            leadReply.put("status", "FAILED");
                        else
                            leadReply.put("status", "PENDING");
                        // The reply is submitted in both cases. Only the status differs.
                        sendReply();
                    } catch (Exception e) {
                        MyTraderUser.refreshLogin(this);
                    }
                }, this::onSendError);
    }

    //
    // send the reply to the server
    //
    private void sendReply() {
        // The request body nests the reply map under "leadReply".
        HashMap<String, Object> body = new HashMap<>();
        // These six fields join the status already set by the checks.
        leadReply.put("leadId", currentLead.getId());
        leadReply.put("subject", leadReplyResponseInfo.getSubject());
        leadReply.put("from", leadReplyResponseInfo.getFrom());
        leadReply.put("to", leadReplyResponseInfo.getTo());
        leadReply.put("message", replyToLead);
        // The id is "mytrader-" plus whole seconds since the epoch, so 12,345,678 ms gives
        // "mytrader-12345".
        leadReply.put("externalId", "mytrader-" + System.currentTimeMillis() / 1000);

        body.put("leadReply", leadReply);

        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        nebulousApiService.submitLeadReply(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The spinner is hidden only after a successful submit.
                    binding.loadingView.setVisibility(View.GONE);
                    try {
                        Toast.makeText(getApplicationContext(), "Reply Has Been Sent.", Toast.LENGTH_SHORT).show();
                        // The handler is created on the main thread, where this callback runs, and
                        // closes the screen 2000 ms after the toast.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    } catch (Exception e) {
                        MyTraderUser.refreshLogin(this);
                    }
                }, this::onSendError);
    }

    // hides the spinner and tells the user the reply was not sent
    private void onSendError(Throwable error) {
        // Shared error handler for all four network steps of the send chain. The typed text stays
        // in the field, so the user can press send again.
        DWSLog.e(MyTraderUser.TAG, "Error: " + error);
        binding.loadingView.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "Reply could not be sent. Please try again.", Toast.LENGTH_SHORT).show();
    }

    //
    //  the reply list with recipient, date and message of each reply
    //
    private void createReplyList(ArrayList<LeadReplyInfo> replies) {
        // Builds one row per earlier reply and appends it to replyList in the order the server
        // returned. Rows are added after any already present.
        for (LeadReplyInfo r : replies) {
            View listItem = getLayoutInflater().inflate(R.layout.email_reply_list_item, null);

            // reply to
            TextView replyTo = listItem.findViewById(R.id.reply_to);
            // Each row names the lead as the recipient, which is why currentLead must be set
            // before this method runs.
            String from = "To: " + currentLead.getName();
            replyTo.setText(from);

            // date
            Date date = new Date(r.getCreateDate() * 1000L);
            // Uses the same seconds-to-milliseconds conversion and date pattern as showDetails.
            SimpleDateFormat sfd = new SimpleDateFormat("MMM dd, yyyy 'at' hh:mm a", Locale.US);
            String formattedDate = sfd.format(date);
            TextView replyDate = listItem.findViewById(R.id.reply_date);
            replyDate.setText(formattedDate);

            // message
            TextView replyMessage = listItem.findViewById(R.id.reply_message);
            replyMessage.setText(r.getMessage());

            //add it to activity views
            binding.replyList.addView(listItem);
        }
    }
}
