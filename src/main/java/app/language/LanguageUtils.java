/*
 * Maps the stored language choice, an integer code from 0 to 7, to display names, list positions
 * and Locale objects. It also builds a Context whose resources use the chosen locale.
 * getLanguageList defines the codes, and getSelectedLocale keeps the same code-to-language mapping
 * in its own switch, so the two must change together.
 */
package app.language;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.util.SharedPrefsHelper;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.multilanguage.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageUtils {

    /**
     * Returns an empty string when no language has this code.
     */
    public static String getLanguageName(Context context, int code) {
        String languageName = "";
        List<Language> languageList = getLanguageList(context);
        for (Language language : languageList) {
            if (language.getId() == code) {
                languageName = language.getName();
            }
        }
        return languageName;
    }

    /**
     * The list is built in code order, so the index equals the code for 0 to 7. An unknown code
     * returns 0, the same as Chinese.
     */
    public static int getLanguageIndex(Context context, int code) {
        int languageIndex = 0;
        List<Language> languageList = getLanguageList(context);
        for (int i=0; i<languageList.size(); i++ ) {
            if (languageList.get(i).getId() == code) {
                languageIndex = i;
            }
        }
        return languageIndex;
    }

    public static Locale getSelectedLocale(Context context) {
        // Unknown stored values fall to Locale.CHINESE, which has no country, unlike the zh_CN
        // locale used for code 0.
        int language = SharedPrefsHelper.getInstance(context).getSelectLanguage();
        Locale currentLocale;
        switch (language) {
            case 0:
                currentLocale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 1:
                currentLocale = Locale.ENGLISH;
                break;
            case 2:
                currentLocale = Locale.JAPANESE;
                break;
            case 3:
                currentLocale = Locale.ITALIAN;
                break;
            case 4:
                currentLocale = Locale.FRANCE;
                break;
            case 5:
                currentLocale = Locale.GERMANY;
                break;
            case 6:
                // Polish and Spanish are built from language and country codes because Locale has
                // no constants for them.
                currentLocale = new Locale("pl", "PL");
                break;
            case 7:
                currentLocale = new Locale("es", "ES");
                break;
            default:
                currentLocale = Locale.CHINESE;
                break;
        }
        return currentLocale;
    }

    @SuppressLint("ResourceType")
    public static List<Language> getLanguageList(Context context) {

        List<Language> languageList = new ArrayList<>();

        Language zhCnLanguage = new Language(0, context.getString(R.string.language_chinese),R.mipmap.language_ch, "86");
        Language enLanguage = new Language(1, context.getString(R.string.language_english),R.mipmap.language_en, "44");
        Language jaLanguage = new Language(2, context.getString(R.string.language_japanese),R.mipmap.language_japan, "81");
        Language itLanguage = new Language(3, context.getString(R.string.language_italian),R.mipmap.language_italy, "39");
        Language frLanguage = new Language(4, context.getString(R.string.language_french),R.mipmap.language_french, "33");
        Language deLanguage = new Language(5, context.getString(R.string.language_german),R.mipmap.language_germany, "49");
        Language plLanguage = new Language(6, context.getString(R.string.language_polish),R.mipmap.language_poland, "48");
        Language esLanguage = new Language(7, context.getString(R.string.language_spanish),R.mipmap.language_spain, "34");


        languageList.add(zhCnLanguage);
        languageList.add(enLanguage);
        languageList.add(jaLanguage);
        languageList.add(itLanguage);
        languageList.add(frLanguage);
        languageList.add(deLanguage);
        languageList.add(plLanguage);
        languageList.add(esLanguage);

        return languageList;
    }

    public static Context getLocalizedContext(Context context) {
        // Callers must use the returned context, because the given one is left unchanged.
        return createLocaleContext(context, getSelectedLocale(context));
    }


    /**
     * Checks only the stored code, not the device locale.
     */
    public static boolean isChineseSelected(Context context) {
        return SharedPrefsHelper.getInstance(context).getSelectLanguage() == 0;
    }

    public static Context  createLocaleContext(Context baseContext, Locale locale) {
        // 获取当前配置
        Resources resources = baseContext.getResources();
        // The configuration is copied so the base context's resources keep their own locale.
        Configuration configuration = new Configuration(resources.getConfiguration());

        // 设置新的语言环境
        configuration.setLocale(locale);

        // 创建一个具有新语言环境的 Context
        return baseContext.createConfigurationContext(configuration);
    }
}
