// Stand-in for RiTa 1's lexicon class rita.RiLexicon, which no registry serves. It holds only what
// the sketch calls and hands on to RiTa 2 (org.rednoise:rita), whose lexicon supplies the words.
package rita;

import java.util.regex.Pattern;

public class RiLexicon
{
  // Only words made of the letters a to z, so that every letter can be typed and drawn.
  static final Pattern LETTERS_ONLY = Pattern.compile("^[a-z]+$");

  public RiLexicon()
  {
  }

  public String randomWord()
  {
    return RiTa.randomWord(LETTERS_ONLY);
  }
}
