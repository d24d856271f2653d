import controlP5.ControlP5;
import controlP5.Slider;

import ddf.minim.AudioPlayer;
import ddf.minim.Minim;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

public class AlbersGame extends PApplet{
//input vars for game colors
int myColor;
int randoHue;
int randoSat;
int leftInnerHue;
int leftInnerSat;
int rightOuterHue;
int rightOuterSat;

//variables for ControlP5 slider
ControlP5 cp5;
Slider abc;
int sliderX;
int sliderY;

//variable for tracking sensitivity of input and random color result
int sweetSpot;//plus or minus when checking answer

//Sliders toggle label visibility
boolean label;

//other user interface stuff
boolean gameStart;
int startCntr;
PImage startScreen;
PImage playScreen;
PFont font;
PFont score;
boolean match; //detect if colors are same

//interactive elements
Button chk;
Button reset;

//Properties of interactive elements
int bX;
int bY;
int bW;
int bH;
int rBX;
int rBY;
int rBW;
int rBH;
int rTX;
int rTY;
int rTSize;

//timer stuff
int startTime;
int dispTime;
int matchTime;

//audio stuff
Minim minim;
AudioPlayer elevator;
AudioPlayer correct;
AudioPlayer wrong;


//class for the buttons
class Button{
  int x;
  int y;
  int w;
  int h;
  
  public boolean isInside(){
    if(mouseX >= x && mouseX <= (x + w) && mouseY >= y && mouseY <= (y+h)){
    return true;
    }else return false;
  }
  
  public boolean isClicked(){
    if(mousePressed && mouseX >= x && mouseX <= (x + w) && mouseY >= y && mouseY <= (y+h))
    return true;
    else return false;
  } 
}

//picks new random colors and returns to the start screen
public void reboot(){
    randoHue = PApplet.parseInt(random(100));
    // random's upper bound is exclusive, so after parseInt saturation falls in 50 to 99.
    randoSat = PApplet.parseInt(random(50, 100));
    rightOuterHue = PApplet.parseInt(random(100));
    rightOuterSat = PApplet.parseInt(random(20, 100));
    match = false;
      startCntr = 0;
      gameStart = false;
}

public void setup(){
  colorMode(HSB, 100);//using 0-100 values for range
  size(1000, 400);
  noStroke();
  //initial value of an unused color
  myColor = color(0, 0, 0);
  
  //generate random color for the left outer and right inner squares
  randoHue = PApplet.parseInt(random(100));//random hues defaulted to min 0 and max 100
  randoSat = PApplet.parseInt(random(50, 100));//saturation on the 50% - full scale
  
  //initial conditions for the user controlled color and the target color
  leftInnerHue = 55;
  leftInnerSat = 90;  
  rightOuterHue = PApplet.parseInt(random(100));
  rightOuterSat = PApplet.parseInt(random(20, 100));
  
  //set the initial position of the sliders
  sliderX = 425;
  sliderY = 250;
  
  sweetSpot = 6;
  
  label = false;
  
  gameStart = false;
  startCntr = 1;
  match = false;

  
    
  //instantiate the ControlP5 object
  cp5 = new ControlP5(this);
  
  
  minim = new Minim(this);
  
  elevator = minim.loadFile("Elevator Music Long.mp3");
  elevator.loop(3);
  elevator.pause();
  
  wrong = minim.loadFile("wrong answer sound FX..mp3");
  
  correct = minim.loadFile("price is right.mp3");
  
  
  //load images and fonts
  startScreen = loadImage("Albers Game-01.png");
  playScreen = loadImage("Albers Game-02.png");
  font = loadFont("Mission-Script-50.vlw");
  score = loadFont("GearedSlab-Bold-115.vlw");
  
  
    //declare two sliders for the controllable color to manipulate Hue and Saturation
  cp5.addSlider("leftInnerHue")
  .setPosition(sliderX,sliderY)
  .setColorForeground(color(20, 20, 30))
  .setColorBackground(color(20, 20, 80))
  .setSize(150, 20)
  .setRange(0, 100)
  .setLabelVisible(label);
  
  
  // The slider name matches the field, so ControlP5 writes the slider value into leftInnerSat.
  cp5.addSlider("leftInnerSat")
  .setPosition(sliderX,sliderY + 30)
  .setColorForeground(color(20, 20, 30))
  .setColorBackground(color(20, 20, 80))
  .setSize(150, 20)
  .setRange(0, 100)
  .setLabelVisible(label);
  
  bX = 409;
  bY = 345;
  bW = 86;
  bH = 45;
  
  chk = new Button();
  chk.x = bX;
  chk.y = bY;
  chk.w = bW;
  chk.h = bH;
  
  reset = new Button();
  reset.x = bX;
  reset.y = bY;
  reset.w = bW;
  reset.h = bH;
  
  rBX = 505;
  rBY = 345;
  rBW = 86;
  rBH = 45;
  
  rTX = 525;
  rTY = 378;
  rTSize = 32;

}

public void draw(){
  background(75);
  
  // Music is paused every frame and resumed only while the game runs, so it stays silent on the
  // start screen.
  elevator.pause();
  if(!gameStart){
     image(startScreen, 0, 0);
  }else if(gameStart){
  elevator.play();
  //declare both control and target boxes before UI elements to avoid overlap
  fill(randoHue, randoSat, 100);
  // The left panel is 400 px wide; the inner squares are 200 by 200 (width/4 - 50, height/2),
  // centred in each panel.
  rect(0, 0, width/2 - 100, height);
  fill(rightOuterHue, rightOuterSat, 100);
  // The right panel starts at 600 and is 500 wide, so it runs past the 1000 px edge.
  rect(600, 0, width/2, height);
  
  fill(randoHue, randoSat, 100);
  rect(700, 100, width/4 - 50, height/2);
  
  fill(leftInnerHue, leftInnerSat, 100);
  rect(100, 100, width/4 - 50, height/2);
  
  image(playScreen, 0, 0);
  
  if(match){
    //reset button logic
    if(startCntr > 2){
    // Switches to a 360 degree hue scale for this fill, then goes back to 0-100 because every
    // later fill uses that range.
    colorMode(HSB, 360, 100, 100);
    fill(127, 87, 93);
    rect(rBX, rBY, rBW, rBH);
    colorMode(HSB, 100);
    fill(60);
    textFont(font, rTSize);
    text("nice!", rTX, rTY);
    
    
    fill(100);
    rect(reset.x, reset.y, reset.w, reset.h);
    fill(60);
    textFont(font, 32);
    text("reset?", 425, 378);
    elevator.pause();
    elevator.rewind();
    // reset has the same bounds as chk, so that spot checks before a match and resets after one.
    if(reset.isClicked()){
      if(match){
        reboot();
      }
    }
    }
  }else if(!match){
    fill(100);
    rect(chk.x, chk.y, chk.w, chk.h);
    fill(60);
    textFont(font, 32);
    text("check?", 420, 378);
    
    
    if(startCntr > 2){
    colorMode(HSB, 360, 100, 100);
    fill(51, 85, 95);
    rect(rBX, rBY, rBW, rBH);
    colorMode(HSB, 100);
    fill(60);
    textFont(font, rTSize);
    text("nope!", rTX, rTY);
    }
  }
  
  
  
  fill(100);
  textAlign(CENTER);
  textFont(score, 115);
  if(!match){
    //running clock logic
    dispTime = (millis() - startTime)/1000;
    println("dispTime: " + dispTime);
    text(dispTime, 500, 180);
  }else if(match){
    // dispTime stops updating once match is true, so this holds the clock at the solved time.
    matchTime = dispTime;
    text(matchTime, 500, 180);
  }
  textAlign(LEFT);
  
  }
  
  
  // Both tests are inclusive within plus or minus sweetSpot, so with target hue 40 and sweetSpot 6
  // any hue from 34 to 46 prints HUE!.
  if (leftInnerHue + sweetSpot >= rightOuterHue && leftInnerHue - sweetSpot <= rightOuterHue){
    println("HUE!");
    println(leftInnerHue);
  }
  if (leftInnerSat + sweetSpot >= rightOuterSat && leftInnerSat - sweetSpot <= rightOuterSat){
    println("SATURATION!");
    println(leftInnerSat);
  }

}


public void mouseClicked(){
  // setup starts the counter at 1, so the first click makes it 2 and starts the game and timer.
  if(gameStart && !chk.isInside()) return;//clicks off the check button, as on a slider, neither count nor restart the clock
  startCntr++;//adds to counter
  if(startCntr == 2){
    gameStart = true;
    startTime = millis();
  }
  // Only clicks after the one that started the game reach the check button.
  if(startCntr > 2){
    if(chk.isInside()){
      // A match needs hue and saturation both within sweetSpot of the target at the moment of the
      // click.
      if (leftInnerHue + sweetSpot >= rightOuterHue && leftInnerHue - sweetSpot <= rightOuterHue && leftInnerSat + sweetSpot >= rightOuterSat && leftInnerSat - sweetSpot <= rightOuterSat){
      match = true;
      correct.play();
      correct.rewind();
      elevator.pause();
      elevator.rewind();
      }else{match = false;
        wrong.play();
        wrong.rewind();
      }
    }
  }
}

public static void main(String[] passedArgs){
  String[] appletArgs = {"AlbersGame"};
  if(passedArgs != null){
    PApplet.main(concat(appletArgs, passedArgs));
  }else{
    PApplet.main(appletArgs);
  }
}

}
