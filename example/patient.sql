-- The example database: the user the checks connect as over TCP, and a small table of rows.
CREATE DATABASE IF NOT EXISTS checkdb;
CREATE USER IF NOT EXISTS 'checker'@'localhost' IDENTIFIED BY 'checkpass';
CREATE USER IF NOT EXISTS 'checker'@'127.0.0.1' IDENTIFIED BY 'checkpass';
GRANT SELECT ON checkdb.* TO 'checker'@'localhost';
GRANT SELECT ON checkdb.* TO 'checker'@'127.0.0.1';

DROP TABLE IF EXISTS checkdb.patient;
CREATE TABLE checkdb.patient (
  id INT PRIMARY KEY,
  cpr CHAR(10) NOT NULL,
  name VARCHAR(64) NOT NULL
);
INSERT INTO checkdb.patient (id, cpr, name) VALUES
  (1, '0101801234', 'Anna Jensen'),
  (2, '0202812345', 'Bo Nielsen'),
  (3, '0303823456', 'Clara Hansen'),
  (4, '0404834567', 'Dan Pedersen'),
  (5, '0505845678', 'Eva Larsen');
