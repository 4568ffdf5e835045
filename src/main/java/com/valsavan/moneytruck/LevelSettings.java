package com.valsavan.moneytruck;

/**
 * Table of per-level settings held as strings and parsed on each read. Row index is the level
 * number minus one, and column order is fixed: 0 stock, 1 far background, 2 sky, 3 boxes, 4 boxes
 * to win, 5 box size, 6 ground Y, 7 finish X, 8 finish Y, 9 stock ID, 10 finish ID.
 */
public class LevelSettings {
	private String[][] levels;
	public LevelSettings(){
		// Thirty rows are allocated but only the first 24 are filled. Rows 24 to 29 stay null, so
		// any getter called with level 24 to 29 throws a NullPointerException, and level 30 or
		// more throws ArrayIndexOutOfBoundsException.
		levels = new String[30][11];
		
		// Level 1
		levels[0][0] = "431";  //Stock
		// Far background and sky are returned as raw strings, not parsed, so callers get the text
		// exactly as written here.
		levels[0][1] = "1";	   //BG Far
		levels[0][2] = "0";	   //Sky
		levels[0][3] = "1";	   //Boxes
		// Boxes to win is never larger than the box count in any filled row. For example, level 3
		// has 3 boxes and needs 2 of them.
		levels[0][4] = "1";	   //To Win
		// Box size is parsed as a float, so it needs a decimal form such as "0.5". Level 3 is the
		// only row that differs from "1.0".
		levels[0][5] = "1.0";  //Box size
		// Ground Y is 849 in every row. A level that needs another value only has to change its
		// own entry.
		levels[0][6] = "849";  //Ground Y
		levels[0][7] = "4572"; //Finish X
		levels[0][8] = "291";  //Finish Y
		// Stock ID mostly matches the level number, but levels 5 and 16 both use 1 and level 2
		// uses 2. Stock IDs are therefore not unique per level.
		levels[0][9] = "5";  //Stock ID
		levels[0][10] = "1";  //Finish ID
		// Levels 2
		levels[1][0] = "212";  //Stock
		levels[1][1] = "1";	   //BG Far
		levels[1][2] = "0";	   //Sky
		levels[1][3] = "4";	   //Boxes
		levels[1][4] = "1";	   //To Win
		levels[1][5] = "1.0";  //Box size
		levels[1][6] = "849";  //Ground Y
		levels[1][7] = "4464"; //Finish X
		levels[1][8] = "208";  //Finish Y
		levels[1][9] = "2";  //Stock ID
		levels[1][10] = "1";  //Finish ID
		// Level 3
		levels[2][0] = "337";  //Stock
		levels[2][1] = "1";	   //BG Far
		levels[2][2] = "1";	   //Sky
		levels[2][3] = "3";	   //Boxes
		levels[2][4] = "2";	   //To Win
		levels[2][5] = "0.5";  //Box size
		levels[2][6] = "849";  //Ground Y
		levels[2][7] = "6000"; //Finish X
		levels[2][8] = "335";  //Finish Y
		levels[2][9] = "3";  //Stock ID
		levels[2][10] = "2";  //Finish ID
		// Level 4
		levels[3][0] = "264";  //Stock
		levels[3][1] = "1";	   //BG Far
		levels[3][2] = "1";	   //Sky
		levels[3][3] = "1";	   //Boxes
		levels[3][4] = "1";	   //To Win
		levels[3][5] = "1.0";  //Box size
		levels[3][6] = "849";  //Ground Y
		levels[3][7] = "4460"; //Finish X
		levels[3][8] = "160";  //Finish Y
		levels[3][9] = "4";  //Stock ID
		levels[3][10] = "1";  //Finish ID
		// Level 5
		levels[4][0] = "276";  //Stock
		levels[4][1] = "1";	   //BG Far
		levels[4][2] = "1";	   //Sky
		levels[4][3] = "3";	   //Boxes
		levels[4][4] = "1";	   //To Win
		levels[4][5] = "1.0";  //Box size
		levels[4][6] = "849";  //Ground Y
		levels[4][7] = "4504"; //Finish X
		levels[4][8] = "108";  //Finish Y
		levels[4][9] = "1";  //Stock ID
		levels[4][10] = "1";  //Finish ID
		// Level 6
		levels[5][0] = "194";  //Stock
		levels[5][1] = "1";	   //BG Far
		levels[5][2] = "0";	   //Sky
		levels[5][3] = "4";	   //Boxes
		levels[5][4] = "2";	   //To Win
		levels[5][5] = "1.0";  //Box size
		levels[5][6] = "849";  //Ground Y
		levels[5][7] = "4550"; //Finish X
		levels[5][8] = "363";  //Finish Y
		levels[5][9] = "6";  //Stock ID
		levels[5][10] = "1";  //Finish ID
		// Level 7
		levels[6][0] = "206";  //Stock
		levels[6][1] = "1";	   //BG Far
		levels[6][2] = "1";	   //Sky
		levels[6][3] = "4";	   //Boxes
		levels[6][4] = "2";	   //To Win
		levels[6][5] = "1.0";  //Box size
		levels[6][6] = "849";  //Ground Y
		levels[6][7] = "4560"; //Finish X
		levels[6][8] = "363";  //Finish Y
		levels[6][9] = "7";  //Stock ID
		levels[6][10] = "1";  //Finish ID
		// Level 8
		levels[7][0] = "200";  //Stock
		levels[7][1] = "1";	   //BG Far
		levels[7][2] = "1";	   //Sky
		levels[7][3] = "4";	   //Boxes
		levels[7][4] = "2";	   //To Win
		levels[7][5] = "1.0";  //Box size
		levels[7][6] = "849";  //Ground Y
		levels[7][7] = "4540"; //Finish X
		levels[7][8] = "355";  //Finish Y
		levels[7][9] = "8";  //Stock ID
		levels[7][10] = "1";  //Finish ID
		// Level 9
		levels[8][0] = "194";  //Stock
		levels[8][1] = "1";	   //BG Far
		levels[8][2] = "0";	   //Sky
		levels[8][3] = "1";	   //Boxes
		levels[8][4] = "1";	   //To Win
		levels[8][5] = "1.0";  //Box size
		levels[8][6] = "849";  //Ground Y
		levels[8][7] = "4776"; //Finish X
		levels[8][8] = "372";  //Finish Y
		levels[8][9] = "9";  //Stock ID
		levels[8][10] = "2";  //Finish ID
		// Level 10
		levels[9][0] = "319";  //Stock
		levels[9][1] = "1";	   //BG Far
		levels[9][2] = "0";	   //Sky
		levels[9][3] = "1";	   //Boxes
		levels[9][4] = "1";	   //To Win
		levels[9][5] = "1.0";  //Box size
		levels[9][6] = "849";  //Ground Y
		levels[9][7] = "5853"; //Finish X
		levels[9][8] = "319";  //Finish Y
		levels[9][9] = "10";  //Stock ID
		levels[9][10] = "1";  //Finish ID
		// Level 11
		levels[10][0] = "196";  //Stock
		levels[10][1] = "1";	   //BG Far
		levels[10][2] = "0";	   //Sky
		levels[10][3] = "4";	   //Boxes
		levels[10][4] = "2";	   //To Win
		levels[10][5] = "1.0";  //Box size
		levels[10][6] = "849";  //Ground Y
		levels[10][7] = "4512"; //Finish X
		levels[10][8] = "387";  //Finish Y
		levels[10][9] = "11";  //Stock ID
		levels[10][10] = "1";  //Finish ID
		// Level 12
		levels[11][0] = "291";  //Stock
		levels[11][1] = "1";	   //BG Far
		levels[11][2] = "1";	   //Sky
		levels[11][3] = "1";	   //Boxes
		levels[11][4] = "1";	   //To Win
		levels[11][5] = "1.0";  //Box size
		levels[11][6] = "849";  //Ground Y
		levels[11][7] = "4536"; //Finish X
		levels[11][8] = "176";  //Finish Y
		levels[11][9] = "12";  //Stock ID
		levels[11][10] = "2";  //Finish ID
		// Level 13
		levels[12][0] = "270";  //Stock
		levels[12][1] = "1";	   //BG Far
		levels[12][2] = "0";	   //Sky
		levels[12][3] = "4";	   //Boxes
		levels[12][4] = "1";	   //To Win
		levels[12][5] = "1.0";  //Box size
		levels[12][6] = "849";  //Ground Y
		levels[12][7] = "5884"; //Finish X
		levels[12][8] = "212";  //Finish Y
		levels[12][9] = "13";  //Stock ID
		levels[12][10] = "1";  //Finish ID
		// Level 14
		levels[13][0] = "167";  //Stock
		levels[13][1] = "1";	   //BG Far
		levels[13][2] = "2";	   //Sky
		levels[13][3] = "5";	   //Boxes
		levels[13][4] = "1";	   //To Win
		levels[13][5] = "1.0";  //Box size
		levels[13][6] = "849";  //Ground Y
		levels[13][7] = "5832"; //Finish X
		levels[13][8] = "305";  //Finish Y
		levels[13][9] = "14";  //Stock ID
		levels[13][10] = "1";  //Finish ID
		// Level 15
		levels[14][0] = "167";  //Stock
		levels[14][1] = "1";	   //BG Far
		levels[14][2] = "2";	   //Sky
		levels[14][3] = "1";	   //Boxes
		levels[14][4] = "1";	   //To Win
		levels[14][5] = "1.0";  //Box size
		levels[14][6] = "849";  //Ground Y
		levels[14][7] = "5856"; //Finish X
		levels[14][8] = "216";  //Finish Y
		levels[14][9] = "15";  //Stock ID
		levels[14][10] = "1";  //Finish ID
		// Level 16
		levels[15][0] = "146";  //Stock
		levels[15][1] = "1";	   //BG Far
		levels[15][2] = "1";	   //Sky
		levels[15][3] = "3";	   //Boxes
		levels[15][4] = "1";	   //To Win
		levels[15][5] = "1.0";  //Box size
		levels[15][6] = "849";  //Ground Y
		levels[15][7] = "5708"; //Finish X
		levels[15][8] = "68";  //Finish Y
		levels[15][9] = "1";  //Stock ID
		levels[15][10] = "1";  //Finish ID
		// Level 17
		levels[16][0] = "152";  //Stock
		levels[16][1] = "1";	   //BG Far
		levels[16][2] = "2";	   //Sky
		levels[16][3] = "4";	   //Boxes
		levels[16][4] = "1";	   //To Win
		levels[16][5] = "1.0";  //Box size
		levels[16][6] = "849";  //Ground Y
		levels[16][7] = "5856"; //Finish X
		levels[16][8] = "164";  //Finish Y
		levels[16][9] = "17";  //Stock ID
		levels[16][10] = "1";  //Finish ID
		// Level 18
		levels[17][0] = "168";  //Stock
		levels[17][1] = "1";	   //BG Far
		levels[17][2] = "1";	   //Sky
		levels[17][3] = "4";	   //Boxes
		levels[17][4] = "1";	   //To Win
		levels[17][5] = "1.0";  //Box size
		levels[17][6] = "849";  //Ground Y
		levels[17][7] = "5848"; //Finish X
		levels[17][8] = "359";  //Finish Y
		levels[17][9] = "18";  //Stock ID
		levels[17][10] = "1";  //Finish ID
		// Level 19
		levels[18][0] = "343";  //Stock
		levels[18][1] = "1";	   //BG Far
		levels[18][2] = "2";	   //Sky
		levels[18][3] = "1";	   //Boxes
		levels[18][4] = "1";	   //To Win
		levels[18][5] = "1.0";  //Box size
		levels[18][6] = "849";  //Ground Y
		levels[18][7] = "5876"; //Finish X
		levels[18][8] = "68";  //Finish Y
		levels[18][9] = "19";  //Stock ID
		levels[18][10] = "1";  //Finish ID
		// Level 20
		levels[19][0] = "322";  //Stock
		levels[19][1] = "1";	   //BG Far
		levels[19][2] = "1";	   //Sky
		levels[19][3] = "1";	   //Boxes
		levels[19][4] = "1";	   //To Win
		levels[19][5] = "1.0";  //Box size
		levels[19][6] = "849";  //Ground Y
		levels[19][7] = "5812"; //Finish X
		levels[19][8] = "315";  //Finish Y
		levels[19][9] = "20";  //Stock ID
		levels[19][10] = "1";  //Finish ID
		// Level 21
		levels[20][0] = "258";  //Stock
		levels[20][1] = "1";	   //BG Far
		levels[20][2] = "2";	   //Sky
		levels[20][3] = "1";	   //Boxes
		levels[20][4] = "1";	   //To Win
		levels[20][5] = "1.0";  //Box size
		levels[20][6] = "849";  //Ground Y
		levels[20][7] = "5900"; //Finish X
		levels[20][8] = "390";  //Finish Y
		levels[20][9] = "21";  //Stock ID
		levels[20][10] = "2";  //Finish ID
		// Level 22
		levels[21][0] = "231";  //Stock
		levels[21][1] = "1";	   //BG Far
		levels[21][2] = "2";	   //Sky
		levels[21][3] = "4";	   //Boxes
		levels[21][4] = "1";	   //To Win
		levels[21][5] = "1.0";  //Box size
		levels[21][6] = "849";  //Ground Y
		levels[21][7] = "5792"; //Finish X
		levels[21][8] = "387";  //Finish Y
		levels[21][9] = "22";  //Stock ID
		levels[21][10] = "1";  //Finish ID
		// Level 23
		levels[22][0] = "323";  //Stock
		levels[22][1] = "1";	   //BG Far
		levels[22][2] = "1";	   //Sky
		levels[22][3] = "1";	   //Boxes
		levels[22][4] = "1";	   //To Win
		levels[22][5] = "1.0";  //Box size
		levels[22][6] = "849";  //Ground Y
		levels[22][7] = "5880"; //Finish X
		levels[22][8] = "323";  //Finish Y
		levels[22][9] = "23";  //Stock ID
		levels[22][10] = "1";  //Finish ID
		// Level 24
		levels[23][0] = "148";  //Stock
		levels[23][1] = "1";	   //BG Far
		levels[23][2] = "1";	   //Sky
		levels[23][3] = "4";	   //Boxes
		levels[23][4] = "1";	   //To Win
		levels[23][5] = "1.0";  //Box size
		levels[23][6] = "849";  //Ground Y
		levels[23][7] = "5932"; //Finish X
		levels[23][8] = "80";  //Finish Y
		levels[23][9] = "24";  //Stock ID
		levels[23][10] = "1";  //Finish ID
	}
	/**
	 * The level argument is a zero-based row index. Each numeric getter throws
	 * NumberFormatException if its cell is not a plain number.
	 */
	public int GetStock(int level){
		return Integer.parseInt(levels[level][0]);
	}
	public int GetBoxes(int level){
		return Integer.parseInt(levels[level][3]);
	}
	public int GetBoxesToWin(int level){
		return Integer.parseInt(levels[level][4]);
	}
	/**
	 * Returns the cell itself, with no parsing, so a null row gives a NullPointerException here as
	 * well.
	 */
	public String GetBackgroundSky(int level){
		return levels[level][2];
	}
	public String GetBackgroundFar(int level){
		return levels[level][1];
	}
	/**
	 * Uses Float.parseFloat, so integer text such as "1" would also be accepted.
	 */
	public float GetBoxesSize(int level){
		return Float.parseFloat(levels[level][5]);
	}
	public int GetGroundHeight(int level){
		return Integer.parseInt(levels[level][6]);
	}
	public int GetFinishX(int level){
		return Integer.parseInt(levels[level][7]);
	}
	public int GetFinishY(int level){
		return Integer.parseInt(levels[level][8]);
	}
	public int GetStockID(int level){
		return Integer.parseInt(levels[level][9]);
	}
	public int GetFinishID(int level){
		return Integer.parseInt(levels[level][10]);
	}
}
