package com.sa.wws.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAchievmentModel{

	@SerializedName("random_game")
	@Expose
	private RandomGames randomGames;

	/**
	 * success stays 0 when the key is absent, the same as an explicit 0.
	 */
	@SerializedName("success")
	@Expose
	private int success;

	@SerializedName("won")
	@Expose
	private Won won;

	@SerializedName("playa")
	@Expose
	private Playa playa;

	@SerializedName("slang_words")
	@Expose
	private SlangWords slangWords;

	@SerializedName("fb_share")
	@Expose
	private FbShare fbShare;
	
	/**
	 * gamewon has its own shape with win, loss and a ratio, unlike the other achievement entries.
	 */
	@SerializedName("gamewon")
	@Expose
	private GameWon gamewon;

	/**
	 * These empty subclasses only give each key its own type; all their members come from
	 * BaseAcheivement.
	 */
	public class FbShare extends BaseAcheivement{}
	public class RandomGames extends BaseAcheivement{}
	public class Won extends BaseAcheivement{}
	public class SlangWords extends BaseAcheivement{}
	public class Playa extends BaseAcheivement{}

	/**
	 * @return the success
	 */
	public int getSuccess() {
		return success;
	}

	/**
	 * @param success the success to set
	 */
	public void setSuccess(int success) {
		this.success = success;
	}

	/**
	 * @return the won
	 */
	public Won getWon() {
		return won;
	}
	
	/**
	 * Accessor names differ from the fields here (getRandomeGames, setRandomGames, setFBShare);
	 * call them as spelled.
	 */
	public RandomGames getRandomeGames(){
		return randomGames;
	}

	/**
	 * @param won the won to set
	 */
	public void setWon(Won won) {
		this.won = won;
	}

	/**
	 * @return the playa
	 */
	public Playa getPlaya() {
		return playa;
	}

	/**
	 * @param playa the playa to set
	 */
	public void setPlaya(Playa playa) {
		this.playa = playa;
	}

	/**
	 * @return the slangwords
	 */
	public SlangWords getSlangWords() {
		return slangWords;
	}

	/**
	 * @return the fbShare
	 */
	public FbShare getFbShare() {
		return fbShare;
	}

	/**
	 * @param slangwords the slangwords to set
	 */
	public void setSlangWords(SlangWords slangwords) {
		this.slangWords = slangwords;
	}
	
	public void setRandomGames(RandomGames randomGames){
		this.randomGames =randomGames;
	}

	/**
	 * @param fbShare the fbShare to set
	 */
	public void setFBShare(FbShare fbShare) {
		this.fbShare = fbShare;
	}
	
	/**
	 * @return the gamewon
	 */
	public GameWon getGamewon() {
		return gamewon;
	}

	/**
	 * @param gamewon the gamewon to set
	 */
	public void setGamewon(GameWon gamewon) {
		this.gamewon = gamewon;
	}

	public class GameWon{
		
		@SerializedName("win")
		@Expose
		private String win;
				
		@SerializedName("loss")
		@Expose
		private String loss;	
		
		@SerializedName("staticratio")
		@Expose
		private double staticratio;	

		
		/**
		 * @return the win
		 */
		public String getWin() {
			return win;
		}

		/**
		 * @param win the win to set
		 */
		public void setWin(String win) {
			this.win = win;
		}
		
		/**
		 * @return the loss
		 */
		public String getLoss() {
			return loss;
		}

		/**
		 * @param loss the loss to set
		 */
		public void setLoss(String loss) {
			this.loss = loss;
		}

		/**
		 * @return the staticratio
		 */
		public double getStaticratio() {
			return staticratio;
		}

		/**
		 * @param staticratio the staticratio to set
		 */
		public void setStaticratio(double staticratio) {
			this.staticratio = staticratio;
		}		
	}
}
