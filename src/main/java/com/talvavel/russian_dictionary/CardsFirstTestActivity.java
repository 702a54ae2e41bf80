/*
 * Runs a four-choice picture quiz over the words of one dictionary section, counting right and
 * wrong answers. onCreate loads the section's entries into cards, then showCard shows the current
 * picture and spreads its correct English text and three other entries' texts over the four answer
 * buttons. A button press goes through onClick to animateAnswer, which compares the button's text
 * with the current entry and plays a feedback animation and sound. When that animation ends, it
 * bumps the matching counter and calls nextCard. nextCard moves currentIndex forward and, past the
 * last card, opens a results dialog whose buttons either leave the screen or reset the counters
 * and start again from card zero.
 */
package com.talvavel.russian_dictionary;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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

import app.dictionary.ui.WordEntry;
import app.dictionary.ui.DictionaryHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CardsFirstTestActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Totals for the current round. They are reset to zero by the dialog's "again" button and by
     * onClick when the round has already run past the last card.
     */
    public int correctCount = 0;
    public int wrongCount = 0;
    /**
     * Index into cards of the card on screen. nextCard increments it, and a value equal to
     * cards.size() means the round is over and the results dialog is due.
     */
    public int currentIndex = 0;

    /**
     * Filled once in onCreate, in the order the entries arrive. showCard reads any index of it
     * when it picks wrong answers.
     */
    public List<WordEntry> cards;

    public Menu menu;
    public Toolbar toolbar;
    /**
     * Shared helper from DictionaryHelper.getInstance. It supplies the theme, language and sound
     * flags read here, and onOptionsItemSelected writes the language and sound flags back.
     */
    public DictionaryHelper settings;

    public TextView correctText;
    public TextView wrongText;

    public CardView correctCard;
    public CardView wrongCard;

    public Button firstAnswerButton;
    public Button secondAnswerButton;
    public Button thirdAnswerButton;
    public Button fourthAnswerButton;

    public ImageView cardImage;

    /**
     * One Random shared by every instance; it chooses the correct button and the distractor words.
     */
    public static final Random random = new Random();

    public AdView adView;
    /**
     * Indexed by the stored theme color. Slot 0 holds 0 because onCreate applies a style only when
     * the color is not 0, so that slot is never passed to applyStyle.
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
    /**
     * Parallel to themeStyles: the same theme color index gives the status bar color for that
     * style.
     */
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

    /**
     * The answer is judged by comparing the pressed button's displayed text with the current
     * card's english field, not by which button position received the correct word. Scoring and
     * moving to the next card happen only when the feedback animation ends.
     */
    public void animateAnswer(Button answer)
    {
        if (answer.getText().equals(cards.get(currentIndex).english))
        {
            Animation btnCorrect = AnimationUtils.loadAnimation(this, R.anim.btn_correct_animation);
            btnCorrect.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                    answer.setBackgroundResource(R.drawable.btn_back_correct);
                    if (settings.getSoundEnabled() == 1)
                    {
                        correctSound.start();
                    }

                    // The buttons stay unclickable from the start of the feedback animation until
                    // after nextCard. This stops a second tap from scoring the same card twice or
                    // advancing while the animation runs.
                    setButtonsClickable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    answer.setBackgroundResource(R.drawable.btn_back_normal);

                    // The counter, its on-screen pulse and the card change are all deferred to the
                    // end of the animation, so the user sees the coloured button before the next
                    // card replaces it.
                    correctCount++;
                    correctText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.img_correct_animation));
                    correctCard.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.img_correct_animation));
                    correctText.setText(String.valueOf(correctCount));

                    nextCard();

                    // Re-enabled after nextCard. If nextCard has just opened the results dialog,
                    // the buttons behind it are clickable again.
                    setButtonsClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });
            answer.startAnimation(btnCorrect);
        }
        else
        {
            Animation btnWrong = AnimationUtils.loadAnimation(this, R.anim.btn_wrong_animation);
            btnWrong.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                    answer.setBackgroundResource(R.drawable.btn_back_wrong);
                    if (settings.getSoundEnabled() == 1)
                    {
                        wrongSound.start();
                    }

                    setButtonsClickable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    answer.setBackgroundResource(R.drawable.btn_back_normal);

                    wrongCount++;
                    wrongText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.img_correct_animation));
                    wrongCard.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.img_correct_animation));
                    wrongText.setText(String.valueOf(wrongCount));

                    nextCard();

                    setButtonsClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });
            answer.startAnimation(btnWrong);
        }
    }

    /**
     * Created in onCreate and released in onDestroy. start() is called only while the stored sound
     * flag equals 1.
     */
    public MediaPlayer correctSound;
    public MediaPlayer wrongSound;

    /**
     * The picture is loaded through an android.resource URI naming a drawable in this package by
     * the entry's image field. One random button gets the correct word; the other three are filled
     * by the loop below.
     */
    public void showCard(int cardIndex)
    {
        Uri cardUri = Uri.parse("android.resource://com.talvavel.russian_dictionary/drawable/" + cards.get(cardIndex).image);
        cardImage.setImageURI(cardUri);

        Button[] answerButtonsPool = new Button[]{firstAnswerButton, secondAnswerButton, thirdAnswerButton, fourthAnswerButton};

        ArrayList<Integer> usedButtonsIndexes = new ArrayList<>();
        ArrayList<Integer> usedWordsIndexes = new ArrayList<>();

        // The correct word goes on a random button, the other buttons get distinct random words
        usedWordsIndexes.add(cardIndex);
        // For example, if nextInt(4) returns 2, the correct text lands on the third button.
        usedButtonsIndexes.add(random.nextInt(4));
        answerButtonsPool[usedButtonsIndexes.get(0)].setText(cards.get(usedWordsIndexes.get(0)).english);

        // Each pass draws a random button and a random entry and keeps the pair only if both are
        // unused; rejected pairs are simply drawn again. Example: with buttons {2} and words {5}
        // used, (2,7) is rejected because button 2 is taken, (0,5) is rejected because entry 5 is
        // the card itself, and (0,7) is kept, so the first button shows entry 7. cards must hold
        // at least four entries for this loop to finish.
        while (usedButtonsIndexes.size() <= 3)
        {
            int buttonIndex = random.nextInt(4);
            int wordIndex = random.nextInt(cards.size());

            if (!usedButtonsIndexes.contains(buttonIndex) && !usedWordsIndexes.contains(wordIndex))
            {
                usedButtonsIndexes.add(buttonIndex);
                usedWordsIndexes.add(wordIndex);
                // size() - 1 reads back the button and word that were just accepted.
                answerButtonsPool[usedButtonsIndexes.get(usedButtonsIndexes.size() - 1)]
                        .setText(cards.get(usedWordsIndexes.get(usedWordsIndexes.size() - 1)).english);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        settings = DictionaryHelper.getInstance(this);
        // A colour overlay applies only in theme mode 0 with a non-zero color. It has to be
        // applied before setContentView below so the inflated views pick up the style.
        if (settings.getThemeMode() == 0 && settings.getThemeColor() != 0)
        {
            getTheme().applyStyle(themeStyles[settings.getThemeColor()], true);
            // setStatusBarColor exists from Lollipop on, and the status bar colour is drawn only
            // when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(this.getResources().getColor(themeColors[settings.getThemeColor()]));
            }
        }
        setContentView(R.layout.activity_cards_first_test);

        // In theme mode 1, the navigation bar is set to white instead of applying a colour
        // overlay.
        if (settings.getThemeMode() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }

        // The completion callback is empty, and the ad request below is sent without waiting for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus status)
            {

            }
        });

        Intent intent = getIntent();
        AppBarLayout appBarLayout = findViewById(R.id.first_test_app_bar);
        toolbar = findViewById(R.id.first_test_toolbar);
        setSupportActionBar(toolbar);
        // The launching intent must carry extras. cards_title sets the toolbar title, and title_no
        // and section_id select the section; Bundle.getInt returns 0 for a missing key.
        getSupportActionBar().setTitle(intent.getExtras().getString("cards_title"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        // MediaPlayer.create returns prepared players, so animateAnswer can call start() directly.
        correctSound = MediaPlayer.create(this, R.raw.sound_correct);
        wrongSound = MediaPlayer.create(this, R.raw.sound_incorrect);

        cards = new ArrayList<>();
        int mainSectionIndex = intent.getExtras().getInt("title_no");
        int subSectionIndex = intent.getExtras().getInt("section_id");
        // Language setting 0 uses the helper's list for the section. Any other value reads the
        // rows for the same two section indices directly from the table.
        if (settings.getLanguage() == 0)
        {
            cards.addAll(settings.getWordEntries(mainSectionIndex, subSectionIndex));
        }
        else
        {
            // Other language direction: read the section rows straight from the database
            ArrayList<WordEntry> reverseEntries = new ArrayList<>();
            SQLiteDatabase readableDatabase = settings.dbHelper.getReadableDatabase();
            Cursor cursor = readableDatabase.rawQuery("SELECT * FROM russian_english_dictionary_db_table WHERE main_section_index='"
                    + mainSectionIndex + "' AND sub_section_index='" + subSectionIndex + "' ", null);
            if (cursor.moveToFirst())
            {
                do
                {
                    // Columns 0 to 3 are passed in order, but column 5 is passed before column 4.
                    // The constructor therefore receives those two text columns swapped compared
                    // with the table order, which gives the other direction.
                    reverseEntries.add(new WordEntry(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
                            cursor.getString(5), cursor.getString(4), cursor.getString(6), cursor.getString(7)));
                } while (cursor.moveToNext());
            }
            // The rows have already been copied into WordEntry objects, so the cursor and database
            // can be closed before cards is used.
            cursor.close();
            readableDatabase.close();
            cards.addAll(reverseEntries);
        }

        cardImage = findViewById(R.id.first_test_image);

        correctText = findViewById(R.id.first_test_correct_text);
        wrongText = findViewById(R.id.first_test_wrong_text);

        correctCard = findViewById(R.id.img_1);
        wrongCard = findViewById(R.id.img_2);

        firstAnswerButton = findViewById(R.id.first_test_first_text);
        secondAnswerButton = findViewById(R.id.first_test_second_text);
        thirdAnswerButton = findViewById(R.id.first_test_third_text);
        fourthAnswerButton = findViewById(R.id.first_test_fourth_text);

        // The first card is shown only after every view above has been looked up, because showCard
        // writes to cardImage and all four buttons.
        showCard(currentIndex);

        firstAnswerButton.setOnClickListener(this);
        secondAnswerButton.setOnClickListener(this);
        thirdAnswerButton.setOnClickListener(this);
        fourthAnswerButton.setOnClickListener(this);

        adView = findViewById(R.id.adView);
        // The "G" max_ad_content_rating value is passed to the ad request as AdMob network extras.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
        // The ad view is hidden when loading fails and shown once an ad has loaded.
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

    public void setButtonsClickable(boolean b)
    {
        firstAnswerButton.setClickable(b);
        secondAnswerButton.setClickable(b);
        thirdAnswerButton.setClickable(b);
        fourthAnswerButton.setClickable(b);
    }

    /**
     * Advances to the next card, or, once currentIndex reaches cards.size(), shows the results
     * dialog. Example: with 10 cards, the tenth answer makes currentIndex 10, so the dialog opens.
     * currentIndex stays at 10 until "again" or onClick resets it.
     */
    public void nextCard()
    {
        currentIndex++;

        if (currentIndex < cards.size())
        {
            showCard(currentIndex);
        }
        else
        {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_dialog_play_again);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            ImageView titleIcon = dialog.findViewById(R.id.first_test_dialog_title_icon);
            TextView titleText = dialog.findViewById(R.id.first_test_dialog_title_text);
            // These locals shadow the activity's counter fields, which is why the "again" handler
            // reaches the fields through CardsFirstTestActivity.this.
            TextView correctText = dialog.findViewById(R.id.first_test_dialog_correct_text);
            TextView wrongText = dialog.findViewById(R.id.first_test_dialog_wrong_text);

            Button backButton = dialog.findViewById(R.id.first_test_dialog_back);
            Button againButton = dialog.findViewById(R.id.first_test_dialog_again);

            // More than five wrong answers switches the dialog to the bad-result icon and title,
            // otherwise the layout's defaults stay. Example: 6 wrong gives the bad result, 5 does
            // not.
            if (wrongCount > 5)
            {
                titleIcon.setImageResource(R.drawable.ic_thumb_down_white_24dp);
                titleText.setText(getResources().getString(R.string.bad_result));
            }

            correctText.setText(getResources().getString(R.string.correct_result) + " " + correctCount);
            wrongText.setText(getResources().getString(R.string.wrong_result) + " " + wrongCount);

            // Closes the dialog, then leaves the activity through the normal back handling.
            backButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                    onBackPressed();
                }
            });

            // Starts a new round: the index and counters go back to zero, the on-screen counters
            // are refreshed, and card 0 is shown before the dialog is closed.
            againButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    currentIndex = 0;
                    wrongCount = 0;
                    correctCount = 0;
                    CardsFirstTestActivity.this.wrongText.setText(String.valueOf(wrongCount));
                    CardsFirstTestActivity.this.correctText.setText(String.valueOf(correctCount));

                    showCard(currentIndex);

                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * If the results dialog was closed without pressing either button, currentIndex is still
     * cards.size(). The guard starts a fresh round first so that animateAnswer never reads past
     * the end of cards.
     */
    @Override
    public void onClick(View v)
    {
        if (currentIndex >= cards.size())
        {
            currentIndex = 0;
            wrongCount = 0;
            correctCount = 0;
            wrongText.setText(String.valueOf(wrongCount));
            correctText.setText(String.valueOf(correctCount));

            showCard(currentIndex);
        }

        Button answer;
        // Maps the view id to its button. Any other id returns without scoring.
        switch (v.getId())
        {
            case R.id.first_test_first_text:
                answer = firstAnswerButton;
                break;
            case R.id.first_test_second_text:
                answer = secondAnswerButton;
                break;
            case R.id.first_test_third_text:
                answer = thirdAnswerButton;
                break;
            case R.id.first_test_fourth_text:
                answer = fourthAnswerButton;
                break;
            default:
                return;
        }

        animateAnswer(answer);
    }

    /**
     * The menu is kept in a field so onOptionsItemSelected can swap its icons later. The initial
     * icons reflect the stored language and sound flags.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu m)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.first_test_menu, m);

        menu = m;

        if (settings.getLanguage() == 1)
        {
            menu.findItem(R.id.flag_item).setIcon(R.drawable.ic_im_flag_russian);
        }

        if (settings.getSoundEnabled() == 0)
        {
            menu.findItem(R.id.sound_item).setIcon(R.drawable.ic_volume_off_white_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Releases the ad view and both media players created in onCreate.
     */
    @Override
    public void onDestroy()
    {
        adView.destroy();
        correctSound.release();
        wrongSound.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Toggles the language flag between 0 and 1, then recreate() rebuilds the activity. The
        // new onCreate reloads cards in the new direction, and the new instance starts with its
        // counters at zero.
        if (id == R.id.flag_item)
        {
            if (settings.getLanguage() == 1)
            {
                settings.setLanguage(0);
                menu.findItem(R.id.flag_item).setIcon(R.drawable.ic_im_flag_english);
            }
            else
            {
                settings.setLanguage(1);
                menu.findItem(R.id.flag_item).setIcon(R.drawable.ic_im_flag_russian);
            }

            recreate();
        }

        // The sound toggle needs no recreate, because animateAnswer reads the flag on every
        // answer.
        if (id == R.id.sound_item)
        {
            if (settings.getSoundEnabled() == 1)
            {
                settings.setSoundEnabled(0);
                menu.findItem(R.id.sound_item).setIcon(R.drawable.ic_volume_off_white_24dp);
            }
            else
            {
                settings.setSoundEnabled(1);
                menu.findItem(R.id.sound_item).setIcon(R.drawable.ic_volume_up_white_24dp);
            }
        }

        return super.onOptionsItemSelected(item);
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
