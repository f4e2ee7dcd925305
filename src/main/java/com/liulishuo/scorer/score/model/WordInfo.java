/*
 * Nests the scores and timing stats of one word down to syllables and phones. WordInfo, Syllable
 * and Phone each declare their own Scores and Stats classes. Inside each body the plain names
 * Scores and Stats mean that level's own classes, so the three Stats and three Scores types have
 * different fields. All the classes are Serializable with serialVersionUID 1L.
 */
package com.liulishuo.scorer.score.model;

import java.io.Serializable;

public class WordInfo implements Serializable {
    
    /**
     * With a fixed UID, adding or removing fields stays a compatible change for Java
     * serialization; absent fields read back as defaults.
     */
    private static final long serialVersionUID = 1L;

    private String            word;

    /**
     * Resolves to WordInfo.Scores, the word-level class declared below, not Syllable's or Phone's
     * class of the same name.
     */
    private Scores            scores;

    private Stats             stats;

    /**
     * The word level spells this field reference_stats, while Syllable and Phone use ref_stats;
     * any name-based mapping sees different keys at each level.
     */
    private Stats             reference_stats;

    /**
     * Each syllable holds its own phones, so the hierarchy is word, then syllables, then phones.
     */
    private Syllable[]        syllables;

    

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public Scores getScores() {
        return scores;
    }

    public void setScores(Scores scores) {
        this.scores = scores;
    }

    public Stats getStats() {
        return stats;
    }

    public void setStats(Stats stats) {
        this.stats = stats;
    }

    public Stats getReference_stats() {
        return reference_stats;
    }

    public void setReference_stats(Stats reference_stats) {
        this.reference_stats = reference_stats;
    }

    public Syllable[] getSyllables() {
        return syllables;
    }

    public void setSyllables(Syllable[] syllables) {
        this.syllables = syllables;
    }

    /**
     * Declared inside WordInfo, so Scores and Stats here mean Syllable.Scores and Syllable.Stats,
     * shadowing WordInfo's classes.
     */
    public static class Syllable implements Serializable {
        
        private static final long serialVersionUID = 1L;

        private Scores            scores;
        
        private Stats             stats;

        /**
         * Uses the same Syllable.Stats type as stats, so both carry start, end, energy,
         * stress_pattern and the pitch fields.
         */
        private Stats             ref_stats;
        
        private Phone[]           phones;

        public Scores getScores() {
            return scores;
        }

        public void setScores(Scores scores) {
            this.scores = scores;
        }

        public Stats getStats() {
            return stats;
        }

        public void setStats(Stats stats) {
            this.stats = stats;
        }

        public Stats getRef_stats() {
            return ref_stats;
        }

        public void setRef_stats(Stats ref_stats) {
            this.ref_stats = ref_stats;
        }

        public Phone[] getPhones() {
            return phones;
        }

        public void setPhones(Phone[] phones) {
            this.phones = phones;
        }

        /**
         * Nested one level deeper; from outside it is WordInfo.Syllable.Phone, and its own Scores
         * and Stats shadow Syllable's again. Code importing these types must pick the intended
         * level.
         */
        public static class Phone implements Serializable {
            
            private static final long serialVersionUID = 1L;

            private Scores            scores;

            private Stats             ref_stats;

            private Stats             stats;

            /**
             * letters and phone are plain strings with no validation; either may be null.
             */
            private String            letters;

            private String            phone;

            public Scores getScores() {
                return scores;
            }

            public void setScores(Scores scores) {
                this.scores = scores;
            }

            

            public Stats getRef_stats() {
                return ref_stats;
            }

            public void setRef_stats(Stats ref_stats) {
                this.ref_stats = ref_stats;
            }

            public Stats getStats() {
                return stats;
            }

            public void setStats(Stats stats) {
                this.stats = stats;
            }

            public String getLetters() {
                return letters;
            }

            public void setLetters(String letters) {
                this.letters = letters;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            /**
             * Phone.Stats has only the int fields start, end and post, with no energy or stress
             * fields.
             */
            public static class Stats implements Serializable {
                
                private static final long serialVersionUID = 1L;

                /**
                 * Timings are ints here and in the other two Stats classes.
                 */
                private int               start;               // 单词(开始)

                private int               end;                 // 单词(结束)

                private int               post;

                public int getStart() {
                    return start;
                }

                public void setStart(int start) {
                    this.start = start;
                }

                public int getEnd() {
                    return end;
                }

                public void setEnd(int end) {
                    this.end = end;
                }

                public int getPost() {
                    return post;
                }

                public void setPost(int post) {
                    this.post = post;
                }

                
            }
            
            /**
             * Phone-level scores hold only pronunciation.
             */
            public static class Scores implements Serializable {
                
                private static final long serialVersionUID = 1L;

                private double            pronunciation;

                public double getPronunciation() {
                    return pronunciation;
                }

                public void setPronunciation(double pronunciation) {
                    this.pronunciation = pronunciation;
                }

            }
        }

        /**
         * Syllable.Stats has no post but adds the double energy and three int codes:
         * stress_pattern, pitch_level and pitch_pattern.
         */
        public static class Stats implements Serializable {
            
            private static final long serialVersionUID = 1L;


            private int               start;               // 单词(开始)

            private int               end;                 // 单词(结束)

            private double            energy;              // 音节(能量)

            private int               stress_pattern;      // 音节(重音)
            
            /**
             * An int that is stored and returned as given; nothing here checks its range.
             */
            private int pitch_level;

            private int pitch_pattern;
            
            
            public int getStart() {
                return start;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public int getEnd() {
                return end;
            }

            public void setEnd(int end) {
                this.end = end;
            }

            public double getEnergy() {
                return energy;
            }

            public void setEnergy(double energy) {
                this.energy = energy;
            }

            public int getStress_pattern() {
                return stress_pattern;
            }

            public void setStress_pattern(int stress_pattern) {
                this.stress_pattern = stress_pattern;
            }

            public int getPitch_level() {
                return pitch_level;
            }

            public void setPitch_level(int pitch_level) {
                this.pitch_level = pitch_level;
            }

            public int getPitch_pattern() {
                return pitch_pattern;
            }

            public void setPitch_pattern(int pitch_pattern) {
                this.pitch_pattern = pitch_pattern;
            }
            
            


        }

        /**
         * Syllable-level scores hold intonation and stress only, with no pronunciation.
         */
        public static class Scores implements Serializable {
            
            private static final long serialVersionUID = 1L;

            private double            intonation;          //语调         

            private double            stress;//             重音


            public double getIntonation() {
                return intonation;
            }

            public void setIntonation(double intonation) {
                this.intonation = intonation;
            }

            public double getStress() {
                return stress;
            }

            public void setStress(double stress) {
                this.stress = stress;
            }

            
        }

    }

    /**
     * Word-level stats have the most fields: the int timings, post and stress_pattern, plus the
     * doubles energy, conf and duration.
     */
    public static class Stats implements Serializable {
        
        private static final long serialVersionUID = 1L;
        
        
        private int               start;               // 单词(开始)

        private int               end;                 // 单词(结束)

        private int               post;                // 单词(词性)

        private double            energy;              // 单词(能量)
        
        private int               stress_pattern;      // 单词(重音模式)

        private double            conf;

        /**
         * Stored on its own; nothing here derives it from start and end, so the values can
         * disagree.
         */
        private double duration;
        
        public double getDuration() {
            return duration;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getPost() {
            return post;
        }

        public void setPost(int post) {
            this.post = post;
        }

        public double getEnergy() {
            return energy;
        }

        public void setEnergy(double energy) {
            this.energy = energy;
        }

        public int getStress_pattern() {
            return stress_pattern;
        }

        public void setStress_pattern(int stress_pattern) {
            this.stress_pattern = stress_pattern;
        }

        public double getConf() {
            return conf;
        }

        public void setConf(double conf) {
            this.conf = conf;
        }


    }
    
    /**
     * 得分对象
     */
    public static class Scores implements Serializable {

        private static final long serialVersionUID = 1L;

        private double            pronunciation;       // 单词发音得分

        private double            stress;              // 单词重音得分

        private double            intonation;          // 单词语调得分

        /**
         * Among the three Scores classes, only the word level carries overall and tempo; all five
         * scores default to 0.0 when unset.
         */
        private double            overall;

        private double            tempo;

        public double getOverall() {
            return overall;
        }

        public void setOverall(double overall) {
            this.overall = overall;
        }

        public double getPronunciation() {
            return pronunciation;
        }

        public void setPronunciation(double pronunciation) {
            this.pronunciation = pronunciation;
        }

        public double getTempo() {
            return tempo;
        }

        public void setTempo(double tempo) {
            this.tempo = tempo;
        }

        public double getStress() {
            return stress;
        }

        public void setStress(double stress) {
            this.stress = stress;
        }

        public double getIntonation() {
            return intonation;
        }

        public void setIntonation(double intonation) {
            this.intonation = intonation;
        }

    }
}
