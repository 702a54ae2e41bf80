/*
 * Shows the words of one dictionary section as flip cards: a picture side and a text side with the
 * English word, transcription and translation, stacked in one frame. onCreate loads the section
 * through getWordEntries, fills both sides with showCard and starts with only the picture side
 * visible. The flip button starts a horizontal squeeze on whichever side is visible, and that
 * animation's end is handled by a FlipAnimationListener that receives this activity. The previous
 * and next buttons slide the whole frame out, move currentIndex within the list bounds, refill
 * both sides and slide the frame back in from the opposite edge. cards and currentIndex are
 * static, so they belong to the class rather than to one instance, and each onCreate replaces
 * them.
 */
package com.talvavel.russian_dictionary;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.AppBarLayout;

import app.dictionary.ui.FlipAnimationListener;
import app.dictionary.ui.WordEntry;
import app.dictionary.ui.DictionaryHelper;

import java.util.ArrayList;
import java.util.List;

public class FlipCardsActivity extends AppCompatActivity
{
    /**
     * Indexed by the stored theme color. Slot 0 is never applied because onCreate skips color 0;
     * themeColors uses the same index for the status bar.
     */
    public int[] themeStyles =
            {
                    0,
                    R.style.OverlayThemeRed,
                    R.style.OverlayThemePink,
                    R.style.OverlayThemeViolet,
                    R.style.OverlayThemeGreen,
                    R.style.OverlayThemeLightGreen,
                    R.style.OverlayThemeOrange,
                    R.style.OverlayThemeBrown,
                    R.style.OverlayThemeGrey
            };
    public int[] themeColors =
            {
                    R.color.colorPrimary,
                    R.color.theme_red,
                    R.color.theme_pink,
                    R.color.theme_violet,
                    R.color.theme_green,
                    R.color.theme_light_green,
                    R.color.theme_orange,
                    R.color.theme_brown,
                    R.color.theme_grey
            };
    public Toolbar toolbar;

    public CardView imageContainer;
    public CardView textContainer;

    public TextView englishText;
    public TextView transcriptionText;
    public TextView translationText;

    /**
     * Static, so it is shared at class level. Each onCreate assigns a new list to it.
     */
    public static List<WordEntry> cards;

    public DictionaryHelper settings;

    public Button flipCardButton;
    public Button prevCardButton;
    public Button nextCardButton;

    public ImageView cardImage;
    public ImageView listenEnglishImage;
    public ImageView listenTranslationImage;

    public FrameLayout cardContainer;

    /**
     * flipOutAnimation squeezes a side to zero width and flipInAnimation grows one back to full
     * width. Only flipOutAnimation gets a listener in this class.
     */
    public ScaleAnimation flipOutAnimation;
    public ScaleAnimation flipInAnimation;

    public AdView adView;

    /**
     * Static index into cards of the card shown. onCreate resets it to 0, and the previous and
     * next handlers keep it between 0 and cards.size() - 1.
     */
    public static int currentIndex;

    public TextToSpeech textToSpeech;


    /**
     * Fills both sides at once, so flipping never needs to reload the card. image must name a
     * drawable in this package.
     */
    public final void showCard(int cardIndex)
    {
        Uri cardUri = Uri.parse("android.resource://com.talvavel.russian_dictionary/drawable/" + cards.get(cardIndex).image);
        cardImage.setImageURI(cardUri);

        englishText.setText(cards.get(cardIndex).english);
        transcriptionText.setText(cards.get(cardIndex).transcription);
        translationText.setText(cards.get(cardIndex).translation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        settings = DictionaryHelper.getInstance(this);
        // Theme overlay and status bar colour follow the same rules as the quiz screen and must be
        // applied before setContentView.
        if (settings.getThemeMode() == 0 && settings.getThemeColor() != 0)
        {
            getTheme().applyStyle(themeStyles[settings.getThemeColor()], true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(this.getResources().getColor(themeColors[settings.getThemeColor()]));
            }
        }
        setContentView(R.layout.activity_flip_cards);

        if (settings.getThemeMode() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus status)
            {

            }
        });

        Intent intent = getIntent();
        AppBarLayout appBarLayout = findViewById(R.id.flip_cards_app_bar);
        toolbar = findViewById(R.id.flip_cards_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(intent.getExtras().getString("cards_title"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });


        // A new list is built on every onCreate, so a recreated activity does not keep entries
        // from an earlier section.
        cards = new ArrayList<>();
        int mainSectionIndex = intent.getExtras().getInt("title_no");
        int subSectionIndex = intent.getExtras().getInt("section_id");
        cards.addAll(settings.getWordEntries(mainSectionIndex, subSectionIndex));

        flipCardButton = findViewById(R.id.button_flip_card);
        cardContainer = findViewById(R.id.flip_card_container_frame);

        currentIndex = 0;

        cardImage = findViewById(R.id.flip_card_image);
        listenEnglishImage = findViewById(R.id.flip_card_listen_english_image);
        listenTranslationImage = findViewById(R.id.flip_card_listen_translation_image);

        imageContainer = findViewById(R.id.flip_card_image_container_card);
        textContainer = findViewById(R.id.flip_card_text_container_card);
        englishText = findViewById(R.id.flip_card_text_english);
        transcriptionText = findViewById(R.id.flip_card_text_transcription);
        translationText = findViewById(R.id.flip_card_text_translation);

        // The text side starts INVISIBLE rather than GONE, so it keeps its place in the frame and
        // can be shown later without a layout change.
        imageContainer.setVisibility(View.VISIBLE);
        textContainer.setVisibility(View.INVISIBLE);

        // The x scale goes from 1 to 0 while y stays at 1, with the pivot at the view's centre.
        // The card narrows to a vertical line, which looks like a card turning on its edge;
        // flipInAnimation runs the same scale from 0 back to 1.
        flipOutAnimation = new ScaleAnimation(1f, 0f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipInAnimation = new ScaleAnimation(0f, 1f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        flipOutAnimation.setDuration(500);
        flipInAnimation.setDuration(500);

        // The listener gets this activity so its callbacks can reach the activity's fields.
        flipOutAnimation.setAnimationListener(new FlipAnimationListener(this));

        showCard(currentIndex);

        flipCardButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(AnimationUtils.loadAnimation(FlipCardsActivity.this, R.anim.listen_animation));

                // Whichever side is visible now is the one squeezed out.
                if (imageContainer.getVisibility() == View.VISIBLE)
                {
                    imageContainer.startAnimation(flipOutAnimation);
                }
                else
                {
                    textContainer.startAnimation(flipOutAnimation);
                }
            }
        });

        prevCardButton = findViewById(R.id.button_prev_card);
        prevCardButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(AnimationUtils.loadAnimation(FlipCardsActivity.this, R.anim.listen_animation));

                // The slide runs from x offset 0 to 1 of the frame's own width, moving it off to
                // the right. Only when it ends is the index changed and the new card loaded, so
                // the content swap is hidden off screen.
                Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                anim.setDuration(500);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        // Stepping back from the first card is clamped. Example: at index 0,
                        // currentIndex becomes -1, the first check fails, and the second resets it
                        // to 0 and shows card 0 again. This handler does not change which side is
                        // visible.
                        currentIndex--;
                        if (currentIndex >= 0)
                        {
                            showCard(currentIndex);
                        }
                        if (currentIndex < 0)
                        {
                            currentIndex = 0;
                            showCard(currentIndex);
                        }

                        // The frame comes back in from one width to the left, the side opposite to
                        // where it left.
                        TranslateAnimation animIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                        animIn.setDuration(500);
                        animIn.setInterpolator(new AccelerateInterpolator());
                        cardContainer.startAnimation(animIn);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {

                    }
                });
                cardContainer.startAnimation(anim);
            }
        });

        nextCardButton = findViewById(R.id.button_next_card);
        nextCardButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(AnimationUtils.loadAnimation(FlipCardsActivity.this, R.anim.listen_animation));

                // The mirror of the previous button: the frame slides out to the left (0 to -1),
                // and the new card slides in from the right (1 to 0).
                Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                anim.setDuration(500);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        // Stepping past the last card is clamped. Example: with 5 cards at index
                        // 4, currentIndex becomes 5, the second check sets it to 4, and card 4 is
                        // shown again.
                        currentIndex++;
                        if (currentIndex < cards.size())
                        {
                            showCard(currentIndex);
                        }
                        if (currentIndex >= cards.size())
                        {
                            currentIndex = cards.size() - 1;
                            showCard(currentIndex);
                        }

                        TranslateAnimation animIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                        animIn.setDuration(500);
                        animIn.setInterpolator(new AccelerateInterpolator());
                        cardContainer.startAnimation(animIn);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {

                    }
                });
                cardContainer.startAnimation(anim);
            }
        });


        // The ad is requested with the "G" max_ad_content_rating extra. The view is hidden on
        // failure and shown once an ad loads.
        adView = findViewById(R.id.adView);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(LoadAdError adError)
            {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded()
            {
                adView.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Only the ad view is released here, since this screen holds no media players.
     */
    @Override
    public void onDestroy()
    {
        adView.destroy();
        super.onDestroy();
    }

    /**
     * The ad view is paused and resumed together with the activity.
     */
    @Override
    public void onPause()
    {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        adView.resume();
        super.onResume();
    }
}
