/*
 * Holds a sprite's position, id, counter and status; move shifts it left by value for any move
 * type.
 */
package screen;

public class Image {
	
	float img_x;
	float img_y;
	int img_id;
	int counter;
	String status;
	
	
	Image(float xx, float yy , int id, String s){
		img_x = xx;
		img_y = yy;
		img_id = id;
		status = s;
	}
	
	
	public void move(String st, float value){
		
		if(st == "single_move"){
			img_x -= value;
		}else
			img_x -= value;
	}
	
}
