/*
 * Moves the fox as a projectile thrown from block to block toward the bunny. reset picks the block
 * to throw from among the sprites in GameCanvas.game_screen.v_img, chooses a short or long throw
 * speed and turns speed and angle into velocity. move then steps position and velocity each call
 * until the fox drops below its ground line, and one second after landing it calls reset again.
 */
package screen;

import com.ralvirio.bunnyjump.GameCanvas;

import java.util.Enumeration;

public class Fox{

	float boardX = sw*0.1f;
	float boardY = sh*0.46f; // sh*0.46f is fixed y position of fox for hit to bunny
	float throwSpeed;
	// speed and angle taken by the next throw
	float throwSpeeds = sw*0.01f*6.0f;
	float angles = 45.0f;
	public boolean hit;

	long time_duration;
	long fox_start_time,fox_current_time;
	float throwTime = 0.0f;
	float throwAngle;
	boolean take_start_time = true;

	float ax;
	float ay = - sh*0.01f*4.5f;
	float ballVx, ballVy;
	float deltaTime = 0.1f;
	float endTime = 30.0f;
	SpriteManager sprite;
	boolean reset_fox;
	
	int image_id;
	int image_index_in_vector = -1;
	float image_position;
	
	int angleIndex;
	float previous_x;
	
	int imageId;

	int throwIndex;
	
	/**
	 * These are set when the class initializes, so GameCanvas.sw and sh must be ready before Fox
	 * is first used; the instance field initializers above read them.
	 */
	static float sw = GameCanvas.sw;
	static float sh = GameCanvas.sh;
	
	public float getThrowSpeed() {
			return throwSpeed;
	}

	public void setThrowSpeed() {
			throwSpeed = throwSpeeds;
	}

	public float getThrowAngle() {
			return throwAngle;
	}

	public void setThrowAngle() {
			throwAngle = angles;
	}

	
	/**
	 * Converts degrees to radians first; with sw = 1000, speed 60 at 45 degrees gives ballVx =
	 * ballVy ≈ 42.4.
	 */
	public void setInitialVelocity() {
			ballVx = (float) (throwSpeed * Math.cos(throwAngle * (Math.PI
							/ 180)));
			ballVy = (float) (throwSpeed * Math.sin(throwAngle * (Math.PI
							/ 180)));
			
	}
	
	/**
	 * Any path below that sets neither throwSpeeds nor angles keeps the values of the previous
	 * throw.
	 */
	public void setboardXY(){
		boardY = sh*0.46f;
		boardX = (int) Math.floor(boardX);
		previous_x=boardX;
		
		if(GameCanvas.game_screen.bunny_start_block<=GameCanvas.game_screen.fox.boardX+ sw*0.040f && 
				GameCanvas.game_screen.bunny_start_block+sw*0.15f>=GameCanvas.game_screen.fox.boardX && GameCanvas.game_screen.bunny_start_block+sw*0.15f>0		
				){
			
			// Bunny less than sw*0.28 to the right: short throw, with the fox placed sw*0.15/7 in
			// from the start block's left edge.
			if(GameCanvas.game_screen.bunny.buny_x-GameCanvas.game_screen.fox.boardX<sw*0.2f*1.4f){
				throwSpeeds=sw*0.01f*6.0f;
				angles=45.0f;
				GameCanvas.game_screen.fox.boardX=GameCanvas.game_screen.bunny_start_block+sw*0.15f/7;
			}else{
				SpriteManager s=GameCanvas.game_screen.v_img.get(1);
				if(s.img_id<=GameCanvas.game_screen.img_object.length-2)
				{					
					throwSpeeds=sw*0.01f*8.8f;
					angles=45.0f;
					GameCanvas.game_screen.fox.boardX=GameCanvas.game_screen.bunny_start_block+sw*0.15f/7;
				}
			}
		}else{
					
			// Fox more than sw*0.2 off the left edge: the scan ends at once if sprite 0 still
			// starts on screen, else it takes the highest-index sprite lying fully off screen.
			if(GameCanvas.game_screen.fox.boardX<-sw*0.20f)
			{
				for(int i=GameCanvas.game_screen.v_img.size()-1;i>=0;i--)
				{
					if(GameCanvas.game_screen.v_img.get(0).img_x>0)
						break;
					
					SpriteManager s = GameCanvas.game_screen.v_img.get(i);
					if((s.img_x+sw*0.15f)<0)
					{
						image_position=GameCanvas.game_screen.v_img.get(i).img_x;
									
						GameCanvas.game_screen.fox.boardX=image_position+sw*0.15f/7;
						SpriteManager ss=GameCanvas.game_screen.v_img.get(i+1);
						
						if(ss.img_id<GameCanvas.game_screen.img_object.length-2)
						{
							throwSpeeds=sw*0.01f*6.0f;
							angles=45.0f;
						}
						else
						{
							throwSpeeds=sw*0.01f*8.8f;
							angles=45.0f;
						}							
						break;
					}
				}
			}else{
			
				// image_index_in_vector starts at -1 so that it matches the current sprite's
				// index; reset sets it back because it keeps counting across calls.
				Enumeration<SpriteManager> im=GameCanvas.game_screen.v_img.elements();
			
				while(im.hasMoreElements())
				{
					image_index_in_vector++;
					
					sprite = im.nextElement();
					if(sprite.img_x<=GameCanvas.game_screen.fox.boardX+ sw*0.045f && (sprite.img_x+sw*0.15f)>=GameCanvas.game_screen.fox.boardX )
					{
						reset_fox=true;
						image_id=sprite.img_id;
						image_position=sprite.img_x;
					
						// The throw speed is chosen from the sprite two places after the
						// overlapping one.
						image_index_in_vector+=2;
						SpriteManager ss=GameCanvas.game_screen.v_img.get(image_index_in_vector);
						if(ss.img_id>GameCanvas.game_screen.img_object.length-2)
						{
							throwSpeeds=sw*0.01f*6.0f;
							angles=45.0f;
						}
						else
						{
							throwSpeeds=sw*0.01f*8.8f;
							angles=45.0f;
						}
					
						if(image_position>-sw*4.0f && reset_fox==true){
							GameCanvas.game_screen.fox.boardX=image_position+sw*0.15f/7;

							if(GameCanvas.game_screen.bunny.buny_x-GameCanvas.game_screen.fox.boardX<sw*0.15f*1.3f){
								throwSpeeds=sw*0.01f*6.0f;
								angles=45.0f;
							}
						
						}
						break;
					}
				}
			}
		}					
				
	}
	
	public void move() {
			
			// Screen y grows downward, so the fox is airborne while boardY is at or above the
			// ground line, and a positive ballVy moves it up.
			if (boardY <= sh*0.46f ) // sh*0.46f is fixed y position of fox for hit to bunny
					{
							throwTime += deltaTime;
							boardX += ballVx * deltaTime;
							boardY -= ballVy * deltaTime;
						
							ballVx = (ballVx + ax * deltaTime);   // acceleration

							// With sw = sh = 1000 and deltaTime 0.25, ballVy falls 11.25 per step:
							// a 45-degree throw at speed 60 lands after 9 steps about 95 px ahead,
							// at speed 88 after 13 steps about 202 px ahead.
							ballVy = (ballVy + ay * deltaTime); // gravity
							
							take_start_time = true;
					}
					else
					{  
							// Takes the 1000 ms deadline on the first grounded call only; airborne
							// steps set take_start_time true again so each landing gets a new
							// deadline.
							if(take_start_time)
							{
								fox_start_time = System.currentTimeMillis();
								time_duration  = System.currentTimeMillis() + 1000;
								take_start_time = false;
							}
							fox_current_time = System.currentTimeMillis();
							
							if(fox_current_time >= time_duration)
							{
								reset();
							}
							if(GameCanvas.game_screen.game_over)
							{
								GameCanvas.game_screen.stop_fox = true;
							}
					}

			
	}

	/**
	 * Order matters: setboardXY picks throwSpeeds and angles, the two setters copy them, and
	 * setInitialVelocity needs both copies.
	 */
	public void reset() {

		setboardXY();
	
							throwTime = 0.0f;	
				
							setThrowSpeed();
							deltaTime = 0.25f;
							endTime = 20.0f;
				
							ax = 0.0f;
							ay = - sh*0.01f*4.5f;
				
							setThrowAngle();
							setInitialVelocity();
				
							image_index_in_vector=-1;

	}
}
