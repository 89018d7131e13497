/*
 * Groups translation lists by language, one field per language. It merges them into one list,
 * stamps each entry with its language code, and summarizes the counts. French and Italian may be
 * null and are then skipped, while the other six lists are used without null checks.
 */
package app.translation;

import com.application.hunting.dao.translation.EHTranslation;
import com.application.hunting.translation.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * A holder of translation instances.<br>
 */
public final class TranslationsHolder {
  private List<EHTranslation> da;
  private List<EHTranslation> de;
  private List<EHTranslation> en;
  private List<EHTranslation> fi;
  private List<EHTranslation> fr;
  private List<EHTranslation> it;
  private List<EHTranslation> no;
  private List<EHTranslation> sv;

  public final List<EHTranslation> getAllTranslations() {
    List<EHTranslation> all = new ArrayList<>();
    // The order is da, de, en, fi, fr, it, no, sv. The lists da, de, en, fi, no and sv must be
    // non-null, or addAll throws.
    all.addAll(da);
    all.addAll(de);
    all.addAll(en);
    all.addAll(fi);
    if (fr != null) all.addAll(fr);
    if (it != null) all.addAll(it);
    all.addAll(no);
    all.addAll(sv);
    return all;
  }

  /**
   * Changes the entries in place, so entries already returned by getAllTranslations change too,
   * because the merged list holds the same objects.
   */
  public final void setLanguages() {
    setLanguageForAll(Language.DANISH, da);
    setLanguageForAll(Language.GERMAN, de);
    setLanguageForAll(Language.ENGLISH, en);
    setLanguageForAll(Language.FINNISH, fi);
    if (fr != null) setLanguageForAll(Language.FRENCH, fr);
    if (it != null) setLanguageForAll(Language.ITALIAN, it);
    setLanguageForAll(Language.NORWEGIAN, no);
    setLanguageForAll(Language.SWEDISH, sv);
  }

  /**
   * Does nothing when the language or the list is null.
   */
  public final void setLanguageForAll(final Language language, List<EHTranslation> translations) {
    String code = null;
    if (language != null) {
      code = language.getCode();
      if (translations != null) {
        for (EHTranslation translation : translations) {
          translation.setLanguage(code);
        }
      }
    }
  }

  @Override
  public final String toString() {
    // French and Italian may be missing
    int frSize = fr != null ? fr.size() : 0;
    int itSize = it != null ? it.size() : 0;
    // Example: with da at 3, de at 2, fr null and the rest empty, this gives "Total translations:
    // 5 | da: 3 | de: 2 | en: 0 | fi: 0 | fr: 0 | it: 0 | no: 0 | sv: 0".
    long total = da.size() + de.size() + en.size() + fi.size() + frSize + itSize + no.size() + sv.size();
    StringBuilder sb = new StringBuilder(String.format("Total translations: %s", total));
    sb.append(String.format(" | da: %s", da.size()));
    sb.append(String.format(" | de: %s", de.size()));
    sb.append(String.format(" | en: %s", en.size()));
    sb.append(String.format(" | fi: %s", fi.size()));
    sb.append(String.format(" | fr: %s", frSize));
    sb.append(String.format(" | it: %s", itSize));
    sb.append(String.format(" | no: %s", no.size()));
    sb.append(String.format(" | sv: %s", sv.size()));
    return sb.toString();
  }
}
