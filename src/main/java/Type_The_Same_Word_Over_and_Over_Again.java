/*
 * Runs a Processing typing game. A title screen waits for a click, then the player must type a
 * random uppercase word again and again while a power level drains, and a failure screen follows
 * once power reaches zero. draw() picks a screen each frame from the shared state field (0 title,
 * 1 play, 3 failure), while mouseClicked() and keyPressed() change state, textbox, previousKeys
 * and power between frames. All text is drawn as stroked line segments by letter(), which words()
 * and the screen methods call with a position and a scale. Power drops one point whenever state1()
 * finds the Alarm expired, and rises by the word length for each completed word.
 */
import processing.core.PApplet;
import processing.core.PVector;

import rita.RiLexicon;

public class Type_The_Same_Word_Over_and_Over_Again extends PApplet {
/**
 * Timer for the power drain; state1() replaces it with a fresh Alarm each time it expires.
 */
Alarm alarm1;
/**
 * millis() value when the click started play; both the live timer and timeEnded are measured from
 * it.
 */
int timeStarted;
/**
 * Elapsed play time as text, set when power runs out and shown on the failure screen.
 */
String timeEnded;
RiLexicon lexicon; 

/**
 * Start values only; setup() assigns both again once size() has set the window dimensions.
 */
PVector skullpos = new PVector(random(100,width-100), random(100, height-100));
/**
 * Pixels per frame; state3() negates a component when the skull reaches an edge.
 */
PVector skullvel = new PVector(5,5);

/**
 * Typed letters in 390 cells drawn 39 per row, so 10 rows; cells never written hold '\0', which
 * letter() draws as nothing.
 */
char [] textbox; 
/**
 * The most recent keys, newest at index 0, with one slot per letter of the target word.
 */
char [] previousKeys;
/**
 * Parallel to textbox; true marks cells that belong to a completed word, and state1() draws them
 * in a paler colour.
 */
boolean [] redletters; 
/**
 * Next textbox cell to write; keyPressed() wraps it from 389 back to 0.
 */
int textindex = 0;

/**
 * Phase shared by the title pulse in state0() and the colour sweep in state3().
 */
float theta = 0.0f; 
String targetWord; 
char [] targetWordArray; 
 
/**
 * 0 is the title, 1 is play and 3 is failure; nothing moves the game out of 3.
 */
int state = 0;
/**
 * Kept within 0..maxPower by the constrain() call in state1().
 */
int power = 100;
int maxPower = 100; 
/**
 * Milliseconds per one-point drain; from 100 with no typing, power empties in about 100 × 115 =
 * 11.5 s.
 */
int alarmInterval = 115; 

/**
 * Replaced in setup() by the target word's length.
 */
int addAmount = 5; 
public void setup() {
  size(800, 600);
  noSmooth();
  
  skullpos = new PVector(random(100,width-100), random(100, height-100));
  skullvel = new PVector(5,5);
  
  alarm1 = new Alarm(alarmInterval);
  
  lexicon = new RiLexicon();
  // Uppercasing is needed because keyPressed() stores keys uppercased before comparing them with
  // this word; the word is also printed to the console.
  targetWord = lexicon.randomWord();
  targetWord = targetWord.toUpperCase();
  println(targetWord); 
 // A completed five-letter word refills 5 points, about 5 × 115 = 575 ms of drain.
 addAmount = targetWord.length(); 
  // Sized to the word so it holds exactly the last n keys that could spell it.
  previousKeys = new char[targetWord.length()];

  targetWordArray = new char[targetWord.length()]; 
  for(int i = 0 ; i <targetWord.length(); i++)
  {
     targetWordArray[i] = targetWord.charAt(i); 
  }
 
 
  // 390 = 39 columns × 10 rows, matching the grid layout in state1().
  textbox = new char[390]; 
  redletters= new boolean[390]; 
  
  
}

/**
 * Draws the current screen, then checks for defeat; because the check follows state1(), the frame
 * that drains power to zero switches to the failure screen before the next frame.
 */
public void draw() {

  background(30);
  stroke(0,255,0);

  if (state == 0)
  {
    state0();
  }
  if (state == 1)
  {
    state1();
  }

  if (power <= 0)
  {
    state = 3;
    timeEnded = str(millis()-timeStarted);
    // Resetting power stops this check from firing on later frames, where it would overwrite
    // timeEnded with an ever-growing time.
    power = maxPower ;
  }
  if (state ==3)
  {
    state3();
  }
}

/**
 * One-shot deadline fixed at construction as now plus interval; finished only changes when run()
 * is called and stays false until millis() reaches the deadline.
 */
class Alarm 
{
  //units of time in milliseconds
  float targetMillis; 
  boolean finished; 

  Alarm(float interval)
  {
    // For example, created at 2000 ms with an interval of 115, it fires at 2115 ms.
    targetMillis = interval + millis(); 
  }
  
  public void run()
  {
    if (millis()>=targetMillis)
    {
      finished = true; 
    }
    else 
    {
      finished = false; 
    }
  }
}

/**
 * Draws a skull outline as fixed line segments around the current origin, spanning roughly x
 * −28..128 and y −35..142 before any scaling; state3() translates and scales it first.
 */
public void skull()
{
  line(14, -34, 78, -34);
  line(78, -34, 128, 15);
   line(128, 15, 128, 56);
   line(128, 56, 119, 66);
   line(119, 66, 119, 80);
   line(119, 80, 125, 80);
   line(125, 80, 125, 94);
   line(125, 94, 121, 98);
   line(121, 98, 121, 109);
   line(121, 109, 116, 114);
   line(116, 114, 109, 114);
   line(109, 114, 109, 123);
   line(109, 123, 106, 127);
   line(106, 127, 103, 127);
   line(103, 127, 101, 125);
   line(101, 125, 101, 117);
   line(101, 117, 98, 113);
   line(98, 113, 90, 113);
   line(90, 113, 83, 120);
   line(83, 120, 83, 136);
   line(83, 136, 78, 141);
   line(78, 141, 61, 141);
   line(61, 141, 59, 138);
   line(59, 138, 44, 138);
   line(44, 138, 40, 142);
   line(40, 142, 20, 142);
   line(20, 142, 14, 135);
   line(14, 135, 14, 120);
   line(14, 120, 7, 114);
   line(7, 114, 3, 114);
   line(3, 114, 0, 117);
   line(0, 117, 0, 123);
   line(0, 123, -2, 127);
   line(-2, 127, -5, 127);
   line(-5, 127, -7, 124);
   line(-7, 124, -7, 117);
   line(-7, 117, -9, 115);
   line(-9, 115, -14, 115);
   line(-14, 115, -17, 111);
   line(-17, 111, -17, 102);
   line(-17, 102, -27, 93);
   line(-27, 93, -27, 82);
   line(-27, 82, -22, 82);
   line(-22, 82, -20, 80);
   line(-20, 80, -24, 77);
   line(-24, 77, -24, 59);
   line(-24, 59, -28, 54);
   line(-28, 54, -28, 9);
   line(-28, 9, 15, -35);
   line(42, 55, 51, 55);
   line(51, 55, 51, 66);
   line(51, 66, 56, 71);
   line(56, 71, 56, 85);
   line(56, 85, 61, 89);
   line(61, 89, 61, 107);
   line(42, 55, 42, 61);
   line(42, 61, 38, 66);
   line(38, 66, 38, 73);
   line(38, 73, 34, 77);
   line(34, 77, 34, 102);
   line(34, 102, 40, 109);
   line(60, 52, 69, 44);
   line(69, 44, 103, 44);
   line(103, 44, 112, 53);
   line(112, 53, 112, 71);
   line(112, 71, 105, 78);
   line(105, 78, 105, 84);
   line(105, 84, 75, 84);
   line(75, 84, 61, 69);
   line(61, 69, 61, 52);
   line(-10, 54, -4, 47);
   line(-4, 47, 5, 47);
   line(5, 47, 9, 44);
   line(9, 44, 28, 44);
   line(28, 44, 35, 51);
   line(35, 51, 35, 61);
   line(35, 61, 28, 69);
   line(28, 69, 28, 75);
   line(28, 75, 22, 80);
   line(22, 80, 3, 80);
   line(3, 80, -1, 86);
   line(-1, 86, -7, 86);
   line(-7, 86, -11, 82);
   line(-11, 82, -11, 54);

   line(40, 87, 44, 87);
   line(44, 87, 44, 96);
   line(44, 96, 47, 94);
   line(47, 94, 47, 87);
   line(47, 87, 54, 87);
   line(54, 87, 58, 91);
   line(58, 91, 58, 98);
   line(40, 87, 37, 90);

   line(21, 138, 21, 132);
   line(21, 132, 25, 132);
   line(25, 132, 31, 138);
   line(31, 138, 31, 133);
   line(31, 133, 34, 133);
   line(34, 133, 37, 136);
   line(37, 136, 37, 129);
   line(37, 129, 37, 124);
   line(37, 124, 40, 121);
   line(40, 121, 43, 124);
   line(43, 124, 43, 136);
   line(43, 136, 49, 136);
   line(48, 136, 52, 131);
   line(52, 131, 56, 135);
   line(56, 135, 60, 131);
   line(60, 131, 64, 135);
   line(64, 135, 64, 138);
   line(68, 138, 72, 134);
   line(72, 134, 74, 135);
   line(74, 135, 78, 135);
   line(78, 133, 78, 138);
}

/**
 * Draws one character as strokes in a 10-unit cell whose top-left is (x, y), using offsets between
 * 2 and 8 times scale, so glyphs keep a 2-unit margin on each side. Only A–Z, digits and : - > ! %
 * " have glyphs; any other character, including space and '\0', draws nothing. Example: 'T' at
 * scale 2 from (10, 70) draws (14,74)-(26,74) and (20,74)-(20,86).
 */
public void letter(char l, float x, float y, float scale)
{
  if (l == 'A')
  {
    line( 5*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 5*scale+x, 2*scale+y, 8*scale+x, 8*scale+y);
    line(3.5f*scale+x, 5*scale+y, 6.5f*scale+x, 5*scale+y);
  }
  if (l == 'B')
  {
    line( 2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 2*scale+y, 6*scale+x, 2*scale+y);
    line( 6*scale+x, 2*scale+y, 8*scale+x, 3*scale+y);
    line( 8*scale+x, 3*scale+y, 8*scale+x, 4*scale+y);
    line( 8*scale+x, 4*scale+y, 6*scale+x, 5*scale+y);
    line( 6*scale+x, 5*scale+y, 8*scale+x, 6*scale+y);
    line( 8*scale+x, 6*scale+y, 8*scale+x, 7*scale+y);
    line( 8*scale+x, 7*scale+y, 6*scale+x, 8*scale+y);
    line( 6*scale+x, 8*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 5*scale+y, 6*scale+x, 5*scale+y);
  }

  if (l == 'C')
  {
    line( 8*scale+x, 2*scale+y, 2*scale+x, 2*scale+y);
    line( 2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 8*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == 'D')
  {
    line( 2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 2*scale+y, 5*scale+x, 2*scale+y);
    line( 5*scale+x, 2*scale+y, 8*scale+x, 3*scale+y);
    line( 8*scale+x, 3*scale+y, 8*scale+x, 7*scale+y);
    line( 8*scale+x, 7*scale+y, 5*scale+x, 8*scale+y);
    line( 2*scale+x, 8*scale+y, 5*scale+x, 8*scale+y);
  }

  if (l == 'E')
  {
    line( 8*scale+x, 2*scale+y, 2*scale+x, 2*scale+y);
    line( 2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 5*scale+y, 8*scale+x, 5*scale+y);
    line( 2*scale+x, 8*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == 'F')
  {
    line( 2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 2*scale+y, 8*scale+x, 2*scale+y);
    line( 2*scale+x, 5*scale+y, 8*scale+x, 5*scale+y);
  }

  if (l == 'G')
  {
    line( 8*scale+x, 2*scale+y, 2*scale+x, 2*scale+y);
    line( 2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 8*scale+y, 8*scale+x, 8*scale+y);
    line( 8*scale+x, 8*scale+y, 8*scale+x, 5*scale+y);
    line( 8*scale+x, 5*scale+y, 6*scale+x, 5*scale+y);
  }

  if (l == 'H')
  {
    line( 2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 5*scale+y, 8*scale+x, 5*scale+y);
    line( 8*scale+x, 2*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == 'I')
  {
    line( 8*scale+x, 2*scale+y, 2*scale+x, 2*scale+y);
    line( 5*scale+x, 2*scale+y, 5*scale+x, 8*scale+y);
    line( 2*scale+x, 8*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == 'J')
  {
    line( 8*scale+x, 2*scale+y, 8*scale+x, 8*scale+y);
    line( 2*scale+x, 8*scale+y, 8*scale+x, 8*scale+y);
    line( 2*scale+x, 8*scale+y, 2*scale+x, 6*scale+y);
  }

  if (l == 'K')
  {
    line( 2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 4*scale+y, 8*scale+x, 2*scale+y);
    line( 2*scale+x, 4*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == 'L')
  {
    line( 2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 8*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == 'M')
  {
    line( 2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 2*scale+y, 5*scale+x, 6*scale+y);
    line( 5*scale+x, 6*scale+y, 8*scale+x, 2*scale+y);
    line( 8*scale+x, 2*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == 'N')
  {
    line( 2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 2*scale+y, 8*scale+x, 8*scale+y);
    line( 8*scale+x, 2*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == 'O')
  {
    line( 2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 2*scale+y, 8*scale+x, 2*scale+y);
    line( 8*scale+x, 2*scale+y, 8*scale+x, 8*scale+y);
    line( 2*scale+x, 8*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == 'P')
  {
    line( 2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 2*scale+y, 8*scale+x, 2*scale+y);
    line( 8*scale+x, 2*scale+y, 8*scale+x, 5*scale+y);
    line( 8*scale+x, 5*scale+y, 2*scale+x, 5*scale+y);
  }

  if (l == 'Q')
  {
    line( 2*scale+x, 2*scale+y, 2*scale+x, 7*scale+y);
    line( 2*scale+x, 2*scale+y, 7*scale+x, 2*scale+y);
    line( 7*scale+x, 2*scale+y, 7*scale+x, 7*scale+y);
    line( 2*scale+x, 7*scale+y, 7*scale+x, 7*scale+y);
    line( 6*scale+x, 6*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == 'R')
  {
    line( 2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 2*scale+y, 8*scale+x, 2*scale+y);
    line( 8*scale+x, 2*scale+y, 8*scale+x, 5*scale+y);
    line( 2*scale+x, 5*scale+y, 8*scale+x, 5*scale+y);
    line( 2*scale+x, 5*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == 'S')
  {
    line( 2*scale+x, 2*scale+y, 8*scale+x, 2*scale+y);
    line( 2*scale+x, 2*scale+y, 2*scale+x, 5*scale+y);
    line( 2*scale+x, 5*scale+y, 8*scale+x, 5*scale+y);
    line( 8*scale+x, 5*scale+y, 8*scale+x, 8*scale+y);
    line( 2*scale+x, 8*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == 'T')
  {
    line( 2*scale+x, 2*scale+y, 8*scale+x, 2*scale+y);
    line( 5*scale+x, 2*scale+y, 5*scale+x, 8*scale+y);
  }

  if (l == 'U')
  {
    line( 2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 8*scale+y, 8*scale+x, 8*scale+y);
    line( 8*scale+x, 8*scale+y, 8*scale+x, 2*scale+y);
  }

  if (l == 'V')
  {
    line( 2*scale+x, 2*scale+y, 5*scale+x, 8*scale+y);
    line( 5*scale+x, 8*scale+y, 8*scale+x, 2*scale+y);
  }

  if (l == 'W')
  {
    line( 2*scale+x, 2*scale+y, 4*scale+x, 8*scale+y);
    line( 4*scale+x, 8*scale+y, 5*scale+x, 5*scale+y);
    line( 5*scale+x, 5*scale+y, 6*scale+x, 8*scale+y);
    line( 6*scale+x, 8*scale+y, 8*scale+x, 2*scale+y);
  }

  if (l == 'X')
  {
    line( 2*scale+x, 2*scale+y, 8*scale+x, 8*scale+y);
    line( 2*scale+x, 8*scale+y, 8*scale+x, 2*scale+y);
  }

  if (l == 'Y')
  {
    line( 2*scale+x, 2*scale+y, 5*scale+x, 5*scale+y);
    line( 8*scale+x, 2*scale+y,5*scale+x, 5*scale+y);
    line(5*scale+x, 5*scale+y,5*scale+x, 8*scale+y);
  }

  if (l == 'Z')
  {
    line( 2*scale+x, 2*scale+y, 8*scale+x, 2*scale+y);
    line( 8*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line( 2*scale+x, 8*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == '0')
  {
    line(2*scale+x,2*scale+y, 2*scale+x, 8*scale+y);
    line(2*scale+x,2*scale+y, 8*scale+x, 2*scale+y);
    line(8*scale+x,2*scale+y, 8*scale+x, 8*scale+y);
    line(2*scale+x,8*scale+y, 8*scale+x, 8*scale+y);
    line(2*scale+x,2*scale+y, 8*scale+x, 8*scale+y);
  }
  
  if (l == '1') {
    line(4*scale+x, 2*scale+y, 5*scale+x, 2*scale+y);
    line(5*scale+x, 2*scale+y, 5*scale+x, 8*scale+y);
    line(3*scale+x, 8*scale+y, 7*scale+x, 8*scale+y);
  }
  if (l == '2') {
    line(2*scale+x,2*scale+y, 8*scale+x, 2*scale+y);
    line(8*scale+x, 2*scale+y, 8*scale+x,5*scale+y);
    line(2*scale+x, 5*scale+y, 8*scale+x, 5*scale+y);
    line(2*scale+x, 5*scale+y, 2*scale+x, 8*scale+y);
    line(2*scale+x, 8*scale+y, 8*scale+x, 8*scale+y);
  }


  if (l == '3') {
    line(8*scale+x, 2*scale+y, 2*scale+x, 2*scale+y);
    line(8*scale+x, 2*scale+y, 8*scale+x, 8*scale+y);
    line(2*scale+x, 5*scale+y, 8*scale+x, 5*scale+y);
    line(2*scale+x, 8*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == '4') {
    line(2*scale+x, 2*scale+y, 2*scale+x, 5*scale+y);
    line(8*scale+x, 2*scale+y, 8*scale+x, 8*scale+y);
    line(2*scale+x, 5*scale+y, 8*scale+x, 5*scale+y);
  }

  if (l == '5') 
  {
    line(2*scale+x, 2*scale+y, 8*scale+x, 2*scale+y);
    line(2*scale+x, 2*scale+y, 2*scale+x, 5*scale+y);
    line(2*scale+x, 5*scale+y, 8*scale+x, 5*scale+y);
    line(8*scale+x, 5*scale+y, 8*scale+x, 8*scale+y);
    line(2*scale+x, 8*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == '6') 
  {
    line(2*scale+x, 2*scale+y, 8*scale+x, 2*scale+y);
    line(2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line(2*scale+x, 5*scale+y, 8*scale+x, 5*scale+y);
    line(8*scale+x, 5*scale+y, 8*scale+x, 8*scale+y);
    line(2*scale+x, 8*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == '7') {
    line(2*scale+x, 2*scale+y, 8*scale+x, 2*scale+y);
    line(8*scale+x, 2*scale+y, 8*scale+x, 8*scale+y);
  }

  if ( l == '8') {
    line(2*scale+x, 2*scale+y, 8*scale+x, 2*scale+y);
    line(2*scale+x, 2*scale+y, 2*scale+x, 8*scale+y);
    line(2*scale+x, 5*scale+y, 8*scale+x, 5*scale+y);
    line(8*scale+x, 2*scale+y, 8*scale+x, 8*scale+y);
    line(2*scale+x, 8*scale+y, 8*scale+x, 8*scale+y);
  }

  if (l == '9') {
    line(2*scale+x, 2*scale+y, 8*scale+x, 2*scale+y);
    line(2*scale+x, 2*scale+y, 2*scale+x, 5*scale+y);
    line(2*scale+x, 5*scale+y, 8*scale+x, 5*scale+y);
    line(8*scale+x, 2*scale+y, 8*scale+x, 8*scale+y);
    line(2*scale+x, 8*scale+y, 8*scale+x, 8*scale+y);
  }
  if (l == ':')
  {
    point(2*scale+x,3*scale+y);
    point(2*scale+x,7*scale+y);
  }
  
  if (l == '-')
  {
    line(2*scale+x,5*scale+y, 8*scale+x, 5*scale+y);
  }
  if ( l == '>')
  {
    line(2*scale+x, 2*scale+y, 8*scale+x, 5*scale+y);
    line(2*scale+x, 8*scale+y, 8*scale+x, 5*scale+y);
  }
  if (l == '!')
  {
    line(2*scale+x, 2*scale+y, 2*scale+x, 6*scale+y);
    point(2*scale+x, 8*scale+y);
  }
  
  if (l == '%')
  {
    line(2*scale+x, 8*scale+y, 8*scale+x,2*scale+y);
    point(3*scale+x,3*scale+y);
    point(7*scale+x,7*scale+y);
  }
  
  if (l == '"')
  {
    line(3*scale+x, 2*scale+y, 3*scale+x, 5*scale+y);
    line(7*scale+x,2*scale+y, 7*scale+x, 5*scale+y); 
  }
}

/**
 * Places characters at a pitch of 10*s, the width of letter()'s cell; at s = 2 the third character
 * starts at x + 40.
 */
public void words(String words, float x, float y, float s)
{
  for (int i=0; i<words.length(); i++)
  {
    letter(words.charAt(i), x+10*s*i, y, s);
  }
}
/**
 * Only moves from the title screen to play; clicks on other screens do nothing.
 */
public void mouseClicked() 
{
  if (state ==0) {
    state = 1;
    timeStarted = millis(); 
  }
}

/**
 * Runs on every screen, so keys typed on the title or failure screen also fill textbox and change
 * power. Only lowercase a–z is accepted; other keys, including shifted capitals, are ignored.
 */
public void keyPressed() {

  if (key >= 'a' & key <= 'z')
  {
    char eventKey = Character.toUpperCase(key); 
    textbox[textindex] = eventKey;
    // A cell being overwritten after a wrap loses its old highlight here.
    redletters[textindex] = false; 
    // Shifts previousKeys one slot toward the end. It walks down from the top so each slot copies
    // its neighbour before that neighbour is overwritten; the oldest key drops off and the new key
    // lands at index 0.
    for(int i = previousKeys.length-1; i >= 0; i--)
    {
      if (i > 0)
      {
       previousKeys[i] = previousKeys[i-1]; 
      }
      else
      {
        previousKeys[i] = eventKey; 
      }
    }

    // A match is checked only when the key just typed equals the last letter of the target word.
    // previousKeys is then compared backwards against the word. For "CAT" typed as C, A, T,
    // previousKeys is {T, A, C}: index 0 is checked against 'T', index 1 against 'A' and index 2
    // against 'C'.
    if (eventKey == targetWord.charAt(targetWord.length()-1))
    {
      for (int i = 0; i < previousKeys.length; i++)
      {
        if (previousKeys[i] != targetWord.charAt(targetWord.length()-1-i))
        {
        // Pushing i past the end stops the comparison at the first mismatch.
        i = previousKeys.length;
        }
        else if (i == previousKeys.length-1)
        {
         // Highlights the n cells from the newest key at textindex back to textindex − (n − 1).
         for (int k = 0 ; k < previousKeys.length; k++)
         {
           redletters[textindex-k] = true; 

         }


            // Power may exceed maxPower here; state1() clamps it on the next frame.
            power += addAmount; 

        }
         
      } 
    }
    
    textindex++;  
    // Clearing previousKeys at the wrap forgets the keys typed at the end of the box, so a word
    // needs n new keys after the wrap to match and the highlight loop never indexes below 0.
    if (textindex == 390)
    {
    previousKeys = new char[targetWord.length()];
    }
    println(textindex); 
    // New letters go back to cell 0 and overwrite the oldest ones.
    textindex = textindex%390;
  }
}

/**
 * Title screen, redrawn each frame with a pulsing green.
 */
public void state0()
{
  theta += 0.05f ; 
  // brightness swings between 0 and 200 with a period of 2π / 0.05 ≈ 126 frames.
  float brightness = 100*(sin(theta)+1); 
  stroke(0,100+brightness,0);
  char [] words1 = {'T', 'Y', 'P', 'E'}; 
  for(int i = 0 ; i  < words1.length; i++)
  {
      // Scale 10 gives 100-pixel cells, placed 150 pixels apart.
      letter(words1[i], 110 + 150*i, 10.0f, 10); 
  }
  
  char [] words2 = {'T', 'H', 'E', ' ', 'S', 'A', 'M', 'E'}; 
  for(int i = 0 ; i  < words2.length; i++)
  {
      letter(words2[i], 200 + 50*i, 125.0f, 3); 
  }  
  
  
  char [] words3 = {'W', 'O', 'R', 'D'}; 
  for(int i = 0 ; i  < words3.length; i++)
  {
      letter(words3[i], 25 + 189*i, 155.0f, 18); 
  } 
  
  char [] words4 = {'O', 'V', 'E', 'R', ' ', 'A', 'N', 'D', ' ', 'O', 'V', 'E', 'R'}; 
  for(int i = 0 ; i  < words4.length; i++)
  {
      letter(words4[i], 45 + 55*i, 350.0f, 6); 
  } 
  // The prompt blinks: it shows while brightness > 50, which means sin(theta) > −0.5, about
  // two-thirds of each cycle, and is drawn black otherwise.
  if (brightness > 50)
  {
     stroke(0,200,0);
  }
  else
  {
    stroke(0);
  }
  char [] words5 = {'-', ' ', 'C', 'L', 'I', 'C', 'K', ' ', 'T', 'O', ' ', 'B', 'E', 'G', 'I', 'N', '-'}; 
  for(int i = 0 ; i  < words5.length; i++)
  {
      letter(words5[i], 125 + 30*i, 450.0f, 3); 
  } 

}


/**
 * Play screen: drains power on the alarm, then draws the elapsed time, the target word, the typed
 * grid and a power bar.
 */
public void state1()
{
  // The alarm was created in setup(), so if the title screen stayed up longer than alarmInterval,
  // the first frame of play drains a point at once.
  alarm1.run(); 
  if ( alarm1.finished)
  {
    // At most one point per frame, since each new Alarm counts from the current millis() and not
    // from the old deadline.
    power = power-1; 
    alarm1 = new Alarm(alarmInterval); 
  } 
  stroke(0,255,0);  

  // Milliseconds since the click, shown live in the header.
  String timeActive = str(millis()-timeStarted); 

  stroke(0,255,0);   
  char [] words1 = {'T', 'E', 'R', 'M', 'I', 'N', 'A', 'L', ' ', 'A', 'C', 'T', 'I', 'V', 'E', ' ', 'F', 'O', 'R'}; 
  String words1assembled = "TERMINAL ACTIVE FOR " + timeActive + " MILLISECONDS"; 
  for(int i = 0 ; i  < words1.length; i++)
  {
      words(words1assembled, 10, 10, 2); 
  }
  char [] words2 = {'-', '-', '-', '-', '-', '-', '-', '-', '-', '-', '-', '-'};
  for (int i = 0; i < words2.length; i++)
  {
    letter(words2[i], 10+20*i, 40.0f, 2);
  } 
  char [] words3 = {'T', 'A', 'R', 'G', 'E', 'T', ' ', 'W', 'O', 'R', 'D', ':'};
  for (int i = 0; i < words3.length; i++)
  {
    letter(words3[i], 10+20*i, 70.0f, 2);
  } 
  for(int i = 0; i < targetWordArray.length; i++)
  {
    letter(targetWordArray[i], 10 + 50*i, 100.0f, 5); 
  }

  char [] words5 = {'T', 'Y', 'P', 'E', '!', ' ', 'T', 'Y', 'P', 'E', '!', ' ', 'T', 'Y', 'P', 'E', '!'};
    for (int i = 0; i < words5.length; i++)
  {
    letter(words5[i], 10+20*i, 164.0f, 2);
  }
    noFill();
    
  for(int i = 0; i < textbox.length; i++) {
    if ( redletters[i])
    {
      stroke(200,255,175); 
    }
    else
    {
      stroke(0,255,0); 
    }
    // Cell i goes to column i%39 and row i/39; for example, i = 40 is drawn at (30, 230).
    letter(textbox[i], 10+20*(i%39), 200+30*(i/39), 2);
  }
  
     stroke(0,255,0);   
  char [] words8 = {'P', 'O', 'W', 'E', 'R', ' ', 'L', 'E', 'V', 'E', 'L', ':'};
  for (int i = 0; i < words8.length; i++)
  {
    letter(words8[i], 10+10*i, 500.0f, 1);
  }
  
  rectMode(CORNER); 
    // Clamps any overshoot that keyPressed() added since the last frame.
    power = constrain(power,0, maxPower); 
  // The bar width is in proportion to power; power 50 gives 390 of the 780 pixels.
  rect(10,520, map(power, 0,maxPower, 0,780), 65); 
}



/**
 * Failure screen: echoed and red copies of the message, the target word, the survival time and a
 * bouncing skull.
 */
public void state3()
{

  // Draws 40 echoes of the message 16 pixels apart down the screen; theta gains 40 × 0.001 = 0.04
  // per frame here.
  for(int i = 0; i < 40; i++)
  {
    theta += .001f; 
  // The green channel runs from a = 30·sin(theta) on row 0 toward 75; row 39 (i*3 = 117) gets a +
  // (75 − a)·117/255.
  stroke(100,map(i*3,0,255,sin(theta)*30,75),0,252);
  char [] words4 = {'Y', 'O', 'U',}; 
  for(int a = 0 ; a  < words4.length; a++)
  {
      letter(words4[a], 160 + 50*a, 40+ i*8*2, 5); 
  } 
  char [] words5 = {'H', 'A', 'V', 'E',}; 
  for(int a = 0 ; a  < words5.length; a++)
  {
      letter(words5[a], 360 + 50*a, 40+ i*8*2, 5); 
  } 
  char [] words6 = {'F', 'A', 'I', 'L', 'E', 'D',}; 
  for(int a = 0 ; a  < words6.length; a++)
  {
      // Scale 15 gives 150-pixel cells, but letters are only 112.5 pixels apart.
      letter(words6[a], 35 + 150*(a*.75f), 101+ i*8*2, 15); 
  } 
  }
  // The red copy is drawn last, on top of the first echo row.
  stroke(255,0,0);

  char [] words11 = {'Y', 'O', 'U',}; 
  for(int i = 0 ; i  < words11.length; i++)
  {
      letter(words11[i], 160 + 50*i, 40, 5); 
  } 
  char [] words12 = {'H', 'A', 'V', 'E',}; 
  for(int i = 0 ; i  < words12.length; i++)
  {
      letter(words12[i], 360 + 50*i, 40, 5); 
  } 
  char [] words13 = {'F', 'A', 'I', 'L', 'E', 'D',}; 
  for(int i = 0 ; i  < words13.length; i++)
  {
      letter(words13[i], 35 + 150*(i*.75f), 100, 15); 
  } 
  
  
  stroke(0,255,0); 
  String words = "TARGET WORD: " + targetWord; 
  String words2 = "YOU SURVIVED FOR: " + timeEnded + " MILLISECONDS"; 
  words(words, 50, 500, 3);
  words(words2, 50, 530, 2); 
  
  
  // pushMatrix/popMatrix keep the translate and scale from affecting drawing after the skull.
  pushMatrix(); 
  translate(skullpos.x, skullpos.y); 
  //keep the skull inside the window
  skullpos.x = constrain(skullpos.x, 0, width-50); 
  skullpos.y = constrain(skullpos.y, 0, height-100); 
  // Enlarges the outline to about 1.5 × its unscaled span.
  scale(1.5f); 
  stroke(0,255,0,50);  
  skull(); 
  popMatrix(); 
  // Position is clamped before these tests, so at an edge the flip sends the skull back inward;
  // for example, x = 752 in an 800-wide window is clamped to 750, vel.x becomes −5 and x ends at
  // 745.
  if (skullpos.x <=0 || skullpos.x >= width-50)
  {
    skullvel.x *= -1; 
  }
  if (skullpos.y <=0 || skullpos.y >= height-100)
  {
    skullvel.y *= -1; 
  }
  
 
  skullpos.add(skullvel); 
}

  /**
   * Launches the sketch by class name and appends any command-line arguments to those passed to
   * PApplet.main.
   */
  static public void main(String[] passedArgs) {
    String[] appletArgs = new String[] { "Type_The_Same_Word_Over_and_Over_Again" };
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
