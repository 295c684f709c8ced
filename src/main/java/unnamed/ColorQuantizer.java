package unnamed;

/**
 * Neural network colour quantizer that learns a 256 entry palette from RGB
 * pixel data.
 */
class ColorQuantizer {

	// start index in networkEntities for each green value
	protected int[] indexStart;

	protected byte[] pixels;

	protected int dataLength;

	protected int sampleFactor;

	protected int decayFactor;

	protected int[] bias;

	protected int[] freq;

	// precomputed neighbour weights
	protected int[] radPower;

	// neurons: [0..2] colour values, [3] original index
	protected int[][] networkEntities;

	// four primes near 500 - assume no image has a length so large
	// that it is divisible by all four primes
	private static final int prime1 = 499;
	private static final int prime2 = 491;
	private static final int prime3 = 487;
	private static final int prime4 = 503;

	public ColorQuantizer(byte[] pixels, int dataLength, int sampleFactor) {
		this.indexStart = new int[256];
		this.bias = new int[256];
		this.freq = new int[256];
		this.radPower = new int[32];
		this.pixels = pixels;
		this.dataLength = dataLength;
		this.sampleFactor = sampleFactor;
		networkEntities = new int[256][];
		// initialize network along the grey diagonal
		int i;
		for (i = 0; i < 256; i++) {
			networkEntities[i] = new int[4];
			// Neurons start on the grey diagonal at colour << 4 scale: (i << 12) / 256 is i * 16,
			// so neuron 255 starts at 4080.
			networkEntities[i][2] = (networkEntities[i][1] = networkEntities[i][0] = (i << 12) / 256);
			freq[i] = 256;
			bias[i] = 0;
		} // for
	}// constructor

	/*
	 * search for BGR values 0..255 ( after net is unbiased ) and return color
	 * index
	 */
	public int findNearest(int color0, int color1, int color2) {

		int i, dist, a, p;
		int[] entity;
		// Valid only after unbias(): channels are then 0..255, so the largest distance is 765 and
		// stays below this start value.
		int bestd = 1000; // biggest possible dist is 256*3
		int best = -1;
		// Needs buildIndex() first, because the search walks out both ways from the first neuron
		// with this green value.
		i = indexStart[color1]; // index on networkEntities[] upwards for green
		p = i - 1; // index on networkEntities[] downwards for green

		while ((i < 256) || (p >= 0)) {
			if (i < 256) {
				entity = networkEntities[i];
				dist = entity[1] - color1;// inx key
				// Neurons are sorted by green, so once the green gap alone reaches bestd, nothing
				// further up can be closer.
				if (dist >= bestd)
					i = 256; // stop iter
				else {
					i++;
					if (dist < 0)
						dist = -dist;
					a = entity[0] - color0;
					if (a < 0)
						a = -a;
					dist += a;
					if (dist < bestd) {
						a = entity[2] - color2;
						if (a < 0)
							a = -a;
						dist += a;
						if (dist < bestd) {
							bestd = dist;
							best = entity[3];
						} // if
					} // if
				}// else
			} // if

			if (p >= 0) {
				entity = networkEntities[p];
				dist = color1 - entity[1]; // inx key
				// The same cut-off applies going downwards.
				if (dist >= bestd)
					p = -1; // stop iter
				else {
					p--;
					if (dist < 0)
						dist = -dist;
					a = entity[0] - color0;
					if (a < 0)
						a = -a;
					dist += a;
					if (dist < bestd) {
						a = entity[2] - color2;
						if (a < 0)
							a = -a;
						dist += a;
						if (dist < bestd) {
							bestd = dist;
							best = entity[3];
						} // if
					} // if
				} // else
			} // if
		} // while
		return (best);
	}// findNearest

	/*
	 * move the neighbours of neuron i towards (color0, color1, color2),
	 * weighted by radPower
	 */
	protected void updateNeighbours(int radius, int i, int color0, int color1,int color2) {

		int j, k, lo, hi, a, m;

		// Clamping lo to -1 and hi to 256 keeps the k > lo and j < hi loops inside 0..255.
		lo = i - radius;
		if (lo < -1)
			lo = -1;
		hi = i + radius;
		if (hi > 256)
			hi = 256;

		j = i + 1;
		k = i - 1;
		m = 1;
		while ((j < hi) || (k > lo)) {
			// radPower[m] falls with distance m from the winner. Dividing by 262144 (256 * 1024)
			// means the full weight moves a neuron all the way to the sample.
			a = radPower[m++];
			if (j < hi) {
				int[] q = networkEntities[j++];
				try {
					q[0] -= a * (q[0] - color0) / 262144;
					q[1] -= a * (q[1] - color1) / 262144;
					q[2] -= a * (q[2] - color2) / 262144;
				} catch (Exception e) {
				}
			} // if
			if (k > lo) {
				int[] q = networkEntities[k--];
				try {
					q[0] -= a * (q[0] - color0) / 262144;
					q[1] -= a * (q[1] - color1) / 262144;
					q[2] -= a * (q[2] - color2) / 262144;
				} catch (Exception e) {
				}
			} // if
		} // while
	}// updateNeighbours

	/*
	 * builds the RGB palette ordered by the original neuron index
	 */
	public byte[] getPalette() {

		byte[] palette = null;
		// Maps original index [3] to the current sorted position. The palette is written in
		// original-index order, three bytes per entry, 768 in all.
		int[] index = new int[256];
		for (int i = 0; i < 256; i++)
			index[networkEntities[i][3]] = i;
		palette = new byte[768];
		int k = 0;
		for (int i = 0; i < 256; i++) {
			int j = index[i];
			int[] networkEntity = networkEntities[j];
			palette[k++] = (byte) (networkEntity[0]);
			palette[k++] = (byte) (networkEntity[1]);
			palette[k++] = (byte) (networkEntity[2]);
		}

		return palette;
	}// getPalette

	/*
	 * finds the closest neuron, updates the frequency and bias arrays and
	 * returns the best neuron by biased distance
	 */
	protected int findWinner(int color0, int color1, int color2) {

		int selectedIndex = -1;
		int dist, bestd, bestbiasd, best, winnerIndex;

		// The first neuron always beats this start value, so selectedIndex is never -1 at the end.
		bestd = 0x7FFFFFFF;
		bestbiasd = 0x7FFFFFFF;
		best = -1;
		for (winnerIndex = 0; winnerIndex < 256; winnerIndex++) {

			int b = networkEntities[winnerIndex][0] - color0;
			if (b < 0)
				b = -b;
			int a = networkEntities[winnerIndex][1] - color1;
			if (a < 0)
				a = -a;
			dist = a + b;
			int c = networkEntities[winnerIndex][2] - color2;
			if (c < 0)
				c = -c;

			int sum = dist + c;
			if (sum < bestd) {
				bestd = sum;
				selectedIndex = winnerIndex;
			} // if
			// bias >> 12 lowers the distance of neurons that seldom win, so they get a chance to
			// take samples.
			dist = sum - (bias[winnerIndex] >> 12);
			if (dist < bestbiasd) {
				bestbiasd = dist;
				best = winnerIndex;
			} // if

			// Each call decays freq by 1/1024 and raises bias by the same amount times 1024.
			int learn = freq[winnerIndex] >> 10;

			freq[winnerIndex] -= learn;
			bias[winnerIndex] += learn << 10;

		} // for
		// The plain-distance winner, not the biased one, gets extra frequency and loses bias.
		freq[selectedIndex] += 64;
		bias[selectedIndex] -= 65536;
		return (best);

	}// findWinner

	/**
	 * Selection sort on green that swaps neuron contents rather than array references. It then
	 * fills indexStart for green values 0..255, so it must run after unbias().
	 */
	public void buildIndex() {
		int i, j, smallpos, smallval;
		int[] color;
		int[] color2;
		int lastpos = 0;
		int startpos = 0;

		for (i = 0; i < 256; i++) {
			color = networkEntities[i];
			smallpos = i;
			smallval = color[1]; // index on g
			// find smallest in i..255
			for (j = i + 1; j < 256; j++) {
				color2 = networkEntities[j];
				if (color2[1] < smallval) {
					smallpos = j;
					smallval = color2[1]; // index on g
				} // if
			} // for j
			color2 = networkEntities[smallpos];
			// swap entries i and smallpos
			if (i != smallpos) {
				j = color2[0];
				color2[0] = color[0];
				color[0] = j;
				j = color2[1];
				color2[1] = color[1];
				color[1] = j;
				j = color2[2];
				color2[2] = color[2];
				color[2] = j;
				j = color2[3];
				color2[3] = color[3];
				color[3] = j;

			} // if
			// smallval entry is now in position i
			if (smallval != startpos) {
				// Green values between two runs point midway between the previous run start and
				// this position.
				indexStart[startpos] = ((lastpos + i) >> 1);
				for (j = startpos + 1; j < smallval; j++)
					indexStart[j] = i;
				startpos = smallval;
				lastpos = i;
			} // if
		} // for
		indexStart[startpos] = (lastpos + 255) >> 1;
		for (j = startpos + 1; j < 256; j++)
			indexStart[j] = 255;
	}// buildIndex

	/**
	 * Moves the neuron at pos towards the given colour by factor alpha.
	 */
	protected void updateWinner(int alpha, int pos, int color0, int color1,
			int color2) {
		// With alpha = 1024 the neuron jumps to the sample; smaller alpha moves it proportionally.
		networkEntities[pos][0] -= (alpha * (networkEntities[pos][0] - color0)) / 1024;
		networkEntities[pos][1] -= (alpha * (networkEntities[pos][1] - color1)) / 1024;
		networkEntities[pos][2] -= (alpha * (networkEntities[pos][2] - color2)) / 1024;
	}// updateWinner

	/**
	 * Performs neural net algorithm.
	 */
	public void learn() {

		int i;
		int j;
		int alpha;
		int radius;
		int biasedRadius;
		int pix;
		int delta;
		int samplePixels;
		int color0;
		int color1;
		int color2;
		int rad;

		// 3 * 503 = 1509 bytes, the minimum length for sampling.
		int minpicturebytes = (3 * prime4);

		// if image size is smaller than 3x503 samplefac 1 look again at every
		// pixel
		if (dataLength < minpicturebytes)
			sampleFactor = 1;

		// For example, sampleFactor 10 gives 30 + 3 = 33, a slower decay of alpha.
		decayFactor = 30 + ((sampleFactor - 1) / 3);
		samplePixels = dataLength / (3 * sampleFactor);
		// Makes the parameters reschedule about 100 times over the run. Short inputs give 0, which
		// the loop raises to 1.
		delta = samplePixels / 100;
		// radPower network shift precalculation
		for (i = 0; i < 32; i++)
			radPower[i] = (32 * 32 - i * i) * 256 / (32 * 32) * 1024;

		// step between sampled pixels
		if (dataLength < minpicturebytes)
			rad = 3;
		else if ((dataLength % prime1) != 0)
			rad = 3 * prime1;
		else if ((dataLength % prime2) != 0)
			rad = 3 * prime2; // = 1473
		else if ((dataLength % prime3) != 0)
			rad = 3 * prime3; // = 1461
		else
			rad = 3 * prime4; // = 1509

		pix = 0;
		radius = 32;
		biasedRadius = 2048;
		i = 0;
		alpha = 1024;

		while (i < samplePixels) {
			// Samples are scaled by 16 to match the neuron scale.
			color0 = (pixels[pix + 0] & 0xff) << 4;
			color1 = (pixels[pix + 1] & 0xff) << 4;
			color2 = (pixels[pix + 2] & 0xff) << 4;

			// move the winning neuron and its neighbours towards the sample
			int true2false = findWinner(color0, color1, color2);

			updateWinner(alpha, true2false, color0, color1, color2);

			if (radius != 0)
				updateNeighbours(radius, true2false, color0, color1, color2);

			pix += rad;
			if (pix >= dataLength)
				pix -= dataLength;

			i++;
			if (delta == 0)
				delta = 1;
			if (i % delta == 0)
			// reschedule the parameters
			{
				alpha -= alpha / decayFactor;
				biasedRadius -= biasedRadius / 30;
				// biasedRadius 2048 >> 6 gives radius 32 at the start. A radius of 1 or less
				// switches neighbour updates off.
				radius = biasedRadius >> 6;
				if (radius <= 1)
					radius = 0;
				// precalculation of neighbour network
				for (j = 0; j < radius; j++)
					radPower[j] = ((((radius * radius) - (j * j)) * 256) / (radius * radius)) * alpha;
			}// if

		} // while
	}// learn

	public byte[] quantize() {
		// The order matters: unbias sets [3], buildIndex sorts, and getPalette reads [3].
		learn();
		unbias();
		buildIndex();
		return getPalette();
	}

	/**
	 * Brings values back to 0..255 and records each neuron's position as its original index.
	 */
	public void unbias() {
		for (int i = 0; i < 256; i++) {
			for (int j = 0; j < 3; j++)
				networkEntities[i][j] >>= 4;
			networkEntities[i][3] = i;
		}// for
	}// unbias

}// ColorQuantizer
