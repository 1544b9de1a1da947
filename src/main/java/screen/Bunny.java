/*
 * Holds the bunny's position; move raises it by diff while c is at most half of total_c and lowers
 * it after.
 */
package screen;

import com.ralvirio.bunnyjump.GameCanvas;

public class Bunny {
	
	float buny_x = GameCanvas.sw*0.45f;
	float buny_y = GameCanvas.sh*0.48f;
	float bunny_fix_start_y_pos = GameCanvas.sh*0.48f;
	
	
	
	public Bunny(){
		
	}
	
	public void move(float diff,int c,int total_c){
		if(c<=total_c/2){
			buny_y-=diff;
		}else{
			buny_y+=diff;
		}
	}
	
	public void reset(){
		
	}

}
